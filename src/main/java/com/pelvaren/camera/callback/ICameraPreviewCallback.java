/*
 * Receives one preview frame's bytes together with its width and height.
 */
package com.pelvaren.camera.callback;

//摄像头预览回调
public interface ICameraPreviewCallback {

    void onPreviewFrame(byte[] previewFrame, int width,int height);
}
