/*
 * Handles the close button of the OCR capture screen: it turns the flash off if it is on, reports
 * an unsuccessful result with an empty message and finishes the activity.
 */
package sybero;

import android.view.View;

import com.bytedance.labcv.bytedcertsdk.activities.OCRTakePhotoActivity;

public class OcrCloseClickListener implements View.OnClickListener {
    public final OCRTakePhotoActivity activity;

    public OcrCloseClickListener(OCRTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // captureState 1 marks the flash as on, as OcrFlashToggleListener sets it; resetting it
        // before leaving keeps the light from staying lit.
        if (activity.captureState == 1) {
            activity.captureState = 0;
            activity.runOnUiThread(new FlashOffTask(activity));
        }

        activity.finishWithResult(false, "");
        activity.finish();
    }
}
