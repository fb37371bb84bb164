package com.pelvaren.camera.protocol;

import com.pelvaren.camera.callback.IFocusCallback;

/**
 * 相机初始化接口
 */
public interface ICameraInterface {

    /**
     * Reports whether a camera is open; openCamera, startPreview and releaseCamera drive its
     * lifecycle.
     */
    boolean isCameraOpened();

    void openCamera();

    void startPreview();

    void releaseCamera();

    //点击屏幕对焦
    void focusAtPoint(float x, float y, IFocusCallback iFocusCallback);
}
