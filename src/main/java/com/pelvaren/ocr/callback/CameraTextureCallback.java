/*
 * Callback that takes one texture frame's bytes and size and returns a boolean.
 */
package com.pelvaren.ocr.callback;

public interface CameraTextureCallback {

    boolean onTextureFrame(byte[] data, int width, int height);
}
