/*
 * Sets the controller's shouldUpload to the given flag, then stops its recorder, which must be a
 * VideoRecorder.
 */
package face.liveness;

import liveness.FaceLivenessController;

import recorder.VideoRecorder;

/**
 * 停止录制任务。
 */
public class StopRecordingTask implements Runnable {
    public final FaceLivenessController owner;
    public final boolean success;

    public StopRecordingTask(FaceLivenessController owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        owner.shouldUpload = success;
        ((VideoRecorder) owner.recorder).stop();
    }
}
