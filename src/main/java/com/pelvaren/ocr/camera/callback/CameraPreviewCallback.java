/*
 * Receives camera preview frames as bytes with their dimensions, processed frames, and notice that
 * the preview stopped.
 */
package com.pelvaren.ocr.camera.callback;

/**
 * camera preview data callback
 */
public interface CameraPreviewCallback {


    void onPreviewFrame( byte[] data, int width, int height);

    void onPreviewStopped();

    void onPreviewFrameProcessed(byte[] data, int width, int height);
}
