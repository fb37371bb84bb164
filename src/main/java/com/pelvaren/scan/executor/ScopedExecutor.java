/*
 * Wraps another Executor so that tasks stop running once shutdown() is called or the delegate
 * ExecutorService is shut down. execute drops a task if either is true at submit time. Otherwise
 * it queues a wrapper that checks both again just before running. shutdown only sets the flag: it
 * neither stops the delegate nor interrupts a task already running.
 */
package com.pelvaren.scan.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScopedExecutor implements Executor {
    public final AtomicBoolean shutdownFlag = new AtomicBoolean();
    public final Executor delegate;

    public ScopedExecutor(@NonNull Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        if (shutdownFlag.get() || isDelegateShutdown()) {
            // 如果已经关闭或者委托的 Executor 已经关闭，不再接受新任务
            return;
        }

        // 委托到实际的执行器进行实际执行
        delegate.execute(() -> runIfActive(command));
    }

    /**
     * This second check catches tasks that were accepted but were still waiting in the delegate's
     * queue when shutdown happened; they are skipped silently.
     */
    private void runIfActive(Runnable task) {
        if (shutdownFlag.get()) {
            // 对象已关闭，不再执行任务
            return;
        }

        if (isDelegateShutdown()) {
            // 委托的Executor已关闭，不再执行任务
            return;
        }

        task.run();
    }

    public void shutdown() {
        shutdownFlag.set(true);
    }

    public final boolean isDelegateShutdown() {
        if (delegate instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) delegate;
            return executorService.isShutdown() || executorService.isTerminated();
        } else {
            // 对于不是 ExecutorService 类型的委托，无需检查关闭标志
            return false;
        }
    }
}
