/*
 * Lends the legacy camera of the referenced CameraV1 to the MediaRecorder: initRecorder unlocks it
 * and hands it over, resetState locks it again and drops the reference.
 */
package com.pelvaren.camera.camerav1;

import android.hardware.Camera;
import android.media.MediaRecorder;

import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.camera.base.CameraVideoRecord;

public class CameraV1VideoRecord extends CameraVideoRecord {

    @Override
    public void initRecorder() {
        if (cameraRef != null && cameraRef.get() != null && cameraRef.get() instanceof CameraV1 && mediaRecorder != null) {
            CameraV1Base cameraV1 = (CameraV1) cameraRef.get();
            Camera c = cameraV1.camera;
            // The camera must be unlocked before MediaRecorder.setCamera can use it.
            c.unlock();

            mediaRecorder.setCamera(c);

            /* 按顺序执行*/
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        }
    }

    @Override
    public void resetState() {
        if (cameraRef != null && cameraRef.get() != null) {
            try {
                ((CameraV1) cameraRef.get()).camera.lock();
                // Clearing the reference turns a second resetState into a no-op.
                cameraRef = null;
            } catch (Exception e) {
                CompatUtils.handleThrowable(e);
            }
        }
    }
}
