/*
 * Toggles the camera flash of the OCR capture screen on each click, using the activity's
 * captureState as the on/off record and swapping the LED icon to match.
 */
package sybero;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.labcv.bytedcertsdk.R;
import com.bytedance.labcv.bytedcertsdk.activities.OCRTakePhotoActivity;

public class OcrFlashToggleListener implements View.OnClickListener {
    public final OCRTakePhotoActivity activity;

    public OcrFlashToggleListener(OCRTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int flashState = activity.captureState;
        // Any value other than 1 counts as off, so an unexpected state is switched on rather than
        // ignored.
        if (flashState != 1) {
            activity.captureState = 1;
            Drawable drawable = activity.resources.getDrawable(R.mipmap.byted_poweron);
            activity.ledView.setImageDrawable(drawable);
            // The state and icon change at once, while the actual flash switch is queued to the UI
            // thread through FlashOnTask; the else branch mirrors this with FlashOffTask.
            activity.runOnUiThread(new FlashOnTask(activity));
        } else {
            activity.captureState = 0;
            Drawable drawable = activity.resources.getDrawable(R.mipmap.byted_poweroff);
            activity.ledView.setImageDrawable(drawable);
            activity.runOnUiThread(new FlashOffTask(activity));
        }
    }
}
