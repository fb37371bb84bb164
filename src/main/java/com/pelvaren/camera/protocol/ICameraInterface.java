package com.pelvaren.camera.protocol;

import com.pelvaren.camera.callback.IFocusCallback;

/**
 * 相机初始化接口
 */
public interface ICameraInterface {

    /**
     * Opens the camera and reports whether it succeeded; openCamera, startPreview, stopPreview and
     * releaseCamera drive its lifecycle.
     */
    boolean openCamera();

    void startPreview();

    void stopPreview();

    void releaseCamera();

    //点击屏幕对焦
    void focusAtPoint(float x, float y, IFocusCallback iFocusCallback);
}
