package com.bytedance.crash.diagnose;

import android.util.Log;

/**
 * SDK 自身的异常：记录下来，不影响宿主
 */
public class NpthMonitor {
    private static final String TAG = "npth";

    public static void reportInnerException(Throwable throwable) {
        Log.w(TAG, "inner exception", throwable);
    }

    public static void reportInnerException(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
