/*
 * Runnable that switches on the flash of an OCR capture activity's camera preview;
 * OcrFlashToggleListener posts it with runOnUiThread.
 */
package sybero;

import com.bytedance.labcv.bytedcertsdk.activities.OCRTakePhotoActivity;

public class FlashOnTask implements Runnable {
    public final OCRTakePhotoActivity activity;

    public FlashOnTask(OCRTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.preview.turnOnFlash();
    }
}
