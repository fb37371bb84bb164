/*
 * Offers three ways to run work. execute runs it inline on the calling thread. A pool of two
 * background threads takes disk work. A Handler runs work on the main thread, either now, after a
 * delay, or inline when the caller is already on that thread. One eagerly created instance holds
 * both the Handler and the pool.
 */
package com.pelvaren.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class OptionalExecutor implements Executor {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService diskExecutor
            = Executors.newFixedThreadPool(2, new ThreadFactory() {

        public static final String THREAD_NAME_FORMAT = "optional_disk_io_%d";

        public final AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread result = new Thread(runnable);
            // Threads get sequential names from 0 in creation order, such as optional_disk_io_0
            // and optional_disk_io_1 for the two pool threads.
            result.setName(String.format(Locale.getDefault(), THREAD_NAME_FORMAT,
                    threadCount.getAndIncrement()));
            return result;
        }
    });

    public static final OptionalExecutor instance = new OptionalExecutor();

    public static OptionalExecutor getInstance() {
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    // 直接在调用线程执行
    @Override
    public void execute(Runnable command) {
        command.run();
    }

    public void executeOnDiskIo(@NonNull Runnable runnable) {
        diskExecutor.execute(runnable);
    }

    public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void runOnMainThread(@NonNull Runnable runnable) {
        // On the main thread the work runs inline and finishes before this call returns;
        // postDelayed, by contrast, always queues.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

}
