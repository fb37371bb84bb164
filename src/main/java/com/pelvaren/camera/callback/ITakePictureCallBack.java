/*
 * Receives a capture either as a saved file path or as bytes with rotation and size.
 */
package com.pelvaren.camera.callback;

//拍照回调
public interface ITakePictureCallBack {
    void onPictureSaved(String imageFile);

    void onPictureData(byte[] data, int rotateDegree, int width, int height);
}
