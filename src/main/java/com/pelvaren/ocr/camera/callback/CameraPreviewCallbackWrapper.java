/*
 * Forwards each preview callback to a softly referenced delegate. It drops the call once the
 * garbage collector has cleared that delegate, so holding the wrapper does not keep the delegate
 * strongly reachable.
 */
package com.pelvaren.ocr.camera.callback;

import java.lang.ref.SoftReference;

public class CameraPreviewCallbackWrapper
        extends SoftReference<CameraPreviewCallback>
        implements CameraPreviewCallback {

    @Override
    public void onPreviewStopped() {
        // A cleared delegate turns the call into a no-op.
        if (get() == null) {
            return;
        }
        get().onPreviewStopped();
    }

    @Override
    public void onPreviewFrameProcessed(byte[] data, int width, int height) {
        if (get() == null) {
            return;
        }
        get().onPreviewFrameProcessed(data, width, height);
    }

    /**
     * Passing null makes every forwarded call a no-op, because get() then returns null.
     */
    public CameraPreviewCallbackWrapper(CameraPreviewCallback callback) {
        super(callback);
    }

    @Override
    public void onPreviewFrame( byte[] data, int width, int height) {
        if (get() == null) {
            return;
        }
        get().onPreviewFrame(data,width,height);
    }
}
