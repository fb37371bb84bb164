package com.bytedance.crash.debug;

import android.util.Log;

/**
 * 崩溃 SDK 调试日志
 */
public class DLog {
    private static final String TAG = "npth";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void i(Throwable throwable) {
        Log.i(TAG, "", throwable);
    }
}
