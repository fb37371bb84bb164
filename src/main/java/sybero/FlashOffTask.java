/*
 * Runnable that switches off the flash of an OCR capture activity's camera preview; the OCR click
 * listeners post it with runOnUiThread.
 */
package sybero;

import com.bytedance.labcv.bytedcertsdk.activities.OCRTakePhotoActivity;

public class FlashOffTask implements Runnable {
    public final OCRTakePhotoActivity activity;

    public FlashOffTask(OCRTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.preview.turnOffFlash();
    }
}
