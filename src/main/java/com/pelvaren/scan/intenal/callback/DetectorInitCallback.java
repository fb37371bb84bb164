package com.pelvaren.scan.intenal.callback;

/**
 * 探测器初始化回调
 */
public interface DetectorInitCallback {
    /**
     * Called once all detectors have initialized; the managers then set initialized before
     * invoking it.
     */
    void onSuccess();

    /**
     * Receives the joined failure messages, or a cancellation or thrown exception.
     */
    void onFailure(Throwable t);
}
