/*
 * Runs a stored Runnable at most once: the first runOnce sets the flag, runs the task and drops
 * it; later calls, and a null task, do nothing.
 */
package com.pelvaren.custom.widget.tablayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 保证只执行一次
 *
 */
public class ExecuteOnce {

    public Runnable task;
    public final AtomicBoolean executed = new AtomicBoolean(false);

    public ExecuteOnce(Runnable task) {
        this.task = task;
    }

    public synchronized void runOnce() {
        if (task == null) return;

        if (executed.compareAndSet(false, true)) {
            task.run();
            task = null;
        }
    }
}
