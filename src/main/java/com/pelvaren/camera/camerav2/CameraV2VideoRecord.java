package com.pelvaren.camera.camerav2;

import android.media.MediaRecorder;

import com.pelvaren.camera.base.CameraVideoRecord;

/**
 * Camera2 录像：画面来自录像 Surface，不需要锁定相机
 */
public class CameraV2VideoRecord extends CameraVideoRecord {

    @Override
    public void initRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        }
    }

    @Override
    public void resetState() {
        cameraRef = null;
    }
}
