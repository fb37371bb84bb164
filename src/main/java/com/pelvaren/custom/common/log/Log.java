package com.pelvaren.custom.common.log;

/**
 * 日志输出，isPrint 为 false 时调用方不输出
 */
public class Log {

    public static boolean isPrint = true;

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
