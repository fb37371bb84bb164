/*
 * Default preview callback that ignores both frame events. When the preview stops, it detaches the
 * preview from its CameraGLSurfaceView if that view still exists.
 */
package com.pelvaren.ocr.camera.callback;

import com.pelvaren.ocr.camera.internal.CameraGLSurfaceView;

import java.lang.ref.WeakReference;

/**
 * camera preview data callback default implement
 */
public class CameraPreviewCallbackImpl implements CameraPreviewCallback {

    /**
     * A weak reference lets the view be collected, so it may already be gone when events arrive.
     */
    public WeakReference<CameraGLSurfaceView> viewRef;

    public CameraPreviewCallbackImpl(CameraGLSurfaceView glGLSurfaceView) {
        viewRef = new WeakReference<>(glGLSurfaceView);
    }

    @Override
    public void onPreviewFrame( byte[] data, int width, int height) {

    }

    @Override
    public void onPreviewStopped() {
        // Skips the detach once the view has been collected.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().detachPreview();
        }
    }

    @Override
    public void onPreviewFrameProcessed(byte[] data, int width, int height) {

    }
}
