/*
 * Singleton that holds a main-thread Handler, a single-thread disk executor, and network and
 * scheduled pools sized from half the processor count. The post and run helpers run code on the
 * main thread: inline when the caller is already there, otherwise through the Handler. submit,
 * executeFuture and the wait variants also run their task on the main thread, not on a background
 * pool. The wait variants block the caller until that main-thread run ends.
 */
package com.pelvaren.custom.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AppExecutors {

    public final Executor diskIO;

    public Executor networkIO;

    public final ScheduledExecutorService scheduled;

    public final Handler mainThreadHandler;

    private AppExecutors() {

        mainThreadHandler = new Handler(Looper.getMainLooper());

        diskIO = Executors.newSingleThreadExecutor();//创建单线程任务池

        // Integer division: 8 processors give 4 threads per pool, while 1 processor gives 0, which
        // leaves networkIO null and the scheduled pool with one thread.
        int cpuCount = Runtime.getRuntime().availableProcessors() / 2;

        if (cpuCount == 0) {

            scheduled = Executors.newScheduledThreadPool(1);

        } else {

            networkIO = Executors.newFixedThreadPool(cpuCount);

            scheduled = Executors.newScheduledThreadPool(cpuCount);

        }

    }

    public static class SingletonHolder {
        public static final AppExecutors INSTANCE = new AppExecutors();

        public static AppExecutors getInstance() {
            return INSTANCE;
        }
    }

    public static AppExecutors getInstance() {
        return SingletonHolder.getInstance();
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void scheduleDelayed(final Runnable command,
                                final long delay
                                ) {
        // The delay is in milliseconds.
        scheduled.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    public <T> FutureTask<T> postFuture(final FutureTask<T> futureTask) {
        if (futureTask == null) {
            return null;
        }
        mainThreadHandler.post(futureTask);
        return futureTask;
    }

    public void postToMainThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        mainThreadHandler.post(runnable);
    }

    public void postToMainThreadDelayed(final Runnable runnable,
                                        final long delay) {
        if (runnable == null) {
            return;
        }
        mainThreadHandler.postDelayed(runnable, delay);

    }

    public void executeOnDiskIO(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        diskIO.execute(runnable);
    }

    public void executeNetwork(final Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // When networkIO was never created, work runs on the scheduled pool with zero delay.
        if (networkIO != null) networkIO.execute(runnable);
        else scheduled.schedule(runnable, 0, TimeUnit.MILLISECONDS);
    }


    public <T> FutureTask<T> submit(final Callable<T> callable) {
        if (callable == null) {
            return null;
        }
        // The FutureTask runs on the main thread, inline or posted, as executeFuture decides.
        return executeFuture(new FutureTask<T>(callable));
    }

    public <T> FutureTask<T> executeFuture(final FutureTask<T> futureTask) {
        if (futureTask == null) {
            return null;
        }

        // On the main thread the task has already finished when this returns; otherwise it is only
        // queued.
        if (isMainThread()) futureTask.run();
        else postFuture(futureTask);
        return futureTask;
    }

    public void runOnUiThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (isMainThread()) {
            runnable.run();
            return;
        }
        mainThreadHandler.post(runnable);
    }


    /**
     * Called on the main thread, the task runs inline and get returns at once. On other threads,
     * get blocks until the main looper runs it. Exceptions thrown by the callable come out of get
     * as ExecutionException, and an interrupt while waiting is wrapped the same way.
     */
    public  <T>  T submitAndWait(final Callable<T> callable) throws ExecutionException {
        if (callable == null) {
            return null;
        }

        FutureTask<T> futureTask = new FutureTask<>(callable);

        executeFuture(futureTask);

        final T result;

        try {
            result = futureTask.get();
        } catch (InterruptedException e) {
            throw new ExecutionException("Interrupted waiting for callable", e);
        }


        return result;
    }

    public void runAndWait(final Runnable runnable) throws RuntimeException {
        if (runnable == null) {
            return;
        }

        // Exceptions from an inline run propagate as they are. Off the main thread, any failure or
        // interrupt is wrapped in RuntimeException.
        if (isMainThread()) {

            runnable.run();

        } else {

            final FutureTask<Void> future = new FutureTask<>(runnable, null);
            postFuture(future);

            try {

                future.get();

            } catch (Exception e) {

                throw new RuntimeException("Exception occurred while waiting for runnable", e);

            }
        }
    }


    /**
     * Turns the checked ExecutionException from submitAndWait into a RuntimeException; a null
     * callable yields null.
     */
    public  <T> T callAndWaitUnchecked(final Callable<T> callable) throws RuntimeException {
        if (callable == null) {
            return null;
        }
        try {
            return submitAndWait(callable);
        } catch (ExecutionException ex) {

            throw new RuntimeException("Error occurred waiting for callable",ex);

        }
    }


}
