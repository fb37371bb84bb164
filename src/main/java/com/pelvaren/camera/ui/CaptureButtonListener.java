/*
 * Receives capture-button events and hands each one to a static helper: five callbacks pass this
 * listener, plus any argument they get, to CaptureListeners, while the record-cancel callback
 * calls CapturePreviewActivity.triggerCapture with the stored activity.
 */
package com.pelvaren.camera.ui;

import com.pelvaren.camera.listener.OnCaptureListener;

import app.capture.CaptureListeners;

public final class CaptureButtonListener implements OnCaptureListener {

    /**
     * Set once by the constructor; onRecordCancel is the only callback here that reads it.
     */
    public final CapturePreviewActivity activity;

    public CaptureButtonListener(CapturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onZoom(float zoom) {
        CaptureListeners.setThreshold(this, zoom);
    }

    @Override
    public void onRecordStart(long threshold) {
        CaptureListeners.setInterval(this, threshold);
    }

    @Override
    public void onTakePicture() {
        CaptureListeners.stop(this);
    }

    @Override
    public void onRecordStop() {
        CaptureListeners.cancel(this);
    }

    @Override
    public void onRecordShort(long time) {
        CaptureListeners.setTimeout(this, time);
    }

    @Override
    public final void onRecordCancel() {
        CapturePreviewActivity.triggerCapture(activity);
    }

}
