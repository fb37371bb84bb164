/*
 * A Runnable whose constructor and run do nothing.
 */
package face.liveness;

/**
 * 空任务（占位执行）。
 */
public class NoOpTask implements Runnable {

    public NoOpTask(ActionLivenessDetector detector) {
    }

    @Override
    public void run() {
        // no-op
    }
}
