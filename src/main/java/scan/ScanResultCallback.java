/*
 * Forwards detector callbacks: status messages go to DetectorStarter along with this callback, and
 * each detection result is drawn as a preview into the image view given at construction.
 */
package scan;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrobex.home.test.Test;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import scan.control.DetectorStarter;

public final class ScanResultCallback implements DetectorCallback {

    public final AppCompatImageView imageView;

    public ScanResultCallback(AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onMessage(final boolean isReady, final String serial) {
        // The ready flag and serial are passed on unchanged.
        DetectorStarter.startDetector(this, isReady, serial);
    }

    @Override
    public final void onResult(final DetectorResultEntity entity) {
        Test.showDetectionPreview(imageView, entity);
    }
}
