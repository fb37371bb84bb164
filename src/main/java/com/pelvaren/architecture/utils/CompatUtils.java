/*
 * Runs a callback, and on devices below API 24 catches any Error it throws and passes it to
 * handleThrowable, which discards it. On API 24 and above nothing is caught, and exceptions are
 * never caught on any level.
 */
package com.pelvaren.architecture.utils;

import android.os.Build;

/**
 * description:
 * 兼容性工具类
 */
public class CompatUtils {
    public static void runSafely(CompatRunnable compatRunnable) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.N) {
            if (compatRunnable != null) {
                // A null runnable is a no-op on every API level.
                compatRunnable.run();
            }
            return;
        }

        if (compatRunnable != null) {
            try {
                compatRunnable.run();
            } catch (Error error) {
                // below API 24, Errors thrown by the runnable are swallowed
                handleThrowable(error);
            }
        }
    }

    public static void handleThrowable(final Throwable throwable) {
        //Ignore
    }

    public interface CompatRunnable {
        void run();
    }
}
