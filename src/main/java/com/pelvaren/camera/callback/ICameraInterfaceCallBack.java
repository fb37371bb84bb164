package com.pelvaren.camera.callback;

//摄像头接口回调
public interface ICameraInterfaceCallBack {

    //打开摄像头
    void onCameraOpened();

    //销毁摄像头
    void onCameraReleased();

    //开始预览
    void onPreviewStarted();
}
