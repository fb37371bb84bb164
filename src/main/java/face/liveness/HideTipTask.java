/*
 * Hides the detector's tip view when run; finishDetection posts it.
 */
package face.liveness;

import android.view.View;

/**
 * 隐藏提示任务。
 */
public class HideTipTask implements Runnable {
    public final ActionLivenessDetector detector;

    public HideTipTask(ActionLivenessDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        detector.tipView.setVisibility(View.GONE);
    }
}
