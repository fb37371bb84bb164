/*
 * Passes each preview frame, with its width and height, to a softly held callback, and drops the
 * frame once the referent has been cleared.
 */
package com.pelvaren.camera.callback;

import java.lang.ref.SoftReference;

//摄像头预览回调
public class CameraPreviewCallbackWrapper extends SoftReference<ICameraPreviewCallback> implements ICameraPreviewCallback {

    public CameraPreviewCallbackWrapper(ICameraPreviewCallback referent) {
        super(referent);
    }


    @Override
    public void onPreviewFrame(byte[] previewFrame, int width, int height) {
        if (get() == null) return;
        get().onPreviewFrame(previewFrame, width, height);
    }
}
