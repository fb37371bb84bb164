package sybero;

import com.bytedance.labcv.bytedcertsdk.activities.OCRTakePhotoActivity;

public class FlashOffTask implements Runnable {
    public final OCRTakePhotoActivity activity;

    public FlashOffTask(OCRTakePhotoActivity ocrTakePhotoActivity) {
        activity = ocrTakePhotoActivity;
    }

    @Override
    public void run() {
        // Called through runOnUiThread by the listeners; pairs with FlashOnTask.
        activity.preview.turnOffFlash();
    }
}
