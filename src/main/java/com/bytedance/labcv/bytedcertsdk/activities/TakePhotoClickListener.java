/*
 * Shutter tap handler for OCRTakePhotoActivity that uses takingPicture as a guard, so a second tap
 * during a capture is ignored. It asks the preview's camera for a picture, with the preview's
 * pictureCallback as the JPEG callback.
 */
package com.bytedance.labcv.bytedcertsdk.activities;

import android.hardware.Camera;
import android.view.View;

import com.bytedance.labcv.bytedcertsdk.view.camera.MyPreview;

import camerapreview.CameraPreviewHelper;

public class TakePhotoClickListener implements View.OnClickListener {
    public final OCRTakePhotoActivity activity;

    public TakePhotoClickListener(OCRTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag stays 1 after a successful takePicture. It is reset below only when the
                // preview, helper or camera is missing or the call throws; otherwise onResume
                // resets it.
                if (activity.takingPicture != 0) {
                    return;
                }
                activity.takingPicture = 1;
                if (activity.preview != null) {
                    try {
                        MyPreview myPreview = activity.preview;
                        Camera.PictureCallback pictureCallback = myPreview.pictureCallback;
                        CameraPreviewHelper cameraPreviewHelper = myPreview.cameraHelper;
                        cameraPreviewHelper.getClass();
                        Camera camera = cameraPreviewHelper.camera;
                        if (camera != null) {
                            // The fourth argument is the JPEG callback; the shutter, raw and
                            // postview callbacks are not used.
                            camera.takePicture(null, null, null, pictureCallback);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.takingPicture = 0;
            }
        });
    }
}
