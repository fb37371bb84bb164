/*
 * Callbacks for a camera's lifecycle: open, close, configuration with preview size and facing,
 * errors, preview size changes and the raw bytes of each preview frame.
 */
package com.pelvaren.camera.protocol;

import android.hardware.Camera;

/**
 * 相机状态监听器
 */
public interface CameraListener {

    void onCameraOpened();

    void onCameraClosed();

    void onCameraConfigured(Camera camera, int previewSizeX, int previewSizeY, boolean facingFront);

    void onCameraError(Exception e);

    void onPreviewSizeChanged(int previewSizeX, int previewSizeY);

    void onPreviewFrame(byte[] data, Camera camera);
}
