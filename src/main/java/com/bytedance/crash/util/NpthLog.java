package com.bytedance.crash.util;

import android.util.Log;

/**
 * 崩溃 SDK 运行日志
 */
public class NpthLog {
    private static final String TAG = "npth";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
