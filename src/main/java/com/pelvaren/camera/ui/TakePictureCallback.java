/*
 * Receives picture results: a saved file path goes to PictureCallbacks.takePicture along with this
 * callback, and raw picture bytes go to CapturePreviewActivity.notifyPhotoTaken with the stored
 * activity.
 */
package com.pelvaren.camera.ui;

import com.pelvaren.camera.callback.ITakePictureCallBack;

import app.camera.PictureCallbacks;

public final class TakePictureCallback implements ITakePictureCallBack {

    public final CapturePreviewActivity activity;

    public TakePictureCallback(CapturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSaved(String path) {
        PictureCallbacks.takePicture(this, path);
    }

    @Override
    public final void onPictureData(byte[] data, int rotationDegree, int width, int height) {
        // Width and height are passed before rotationDegree, not in the callback's parameter
        // order.
        CapturePreviewActivity.notifyPhotoTaken(activity, data, width, height, rotationDegree);
    }

}
