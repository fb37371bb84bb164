/*
 * Callback contract a capture control uses to report a picture request, a recording's start, stop,
 * cancel or too-short time, and a zoom amount.
 */
package com.pelvaren.camera.listener;

public interface OnCaptureListener {
    void onTakePicture();
    void onRecordStart(long videoDuration);
    void onRecordStop();
    void onZoom(float zoom);
    void onRecordShort(long time);
    void onRecordCancel();
}
