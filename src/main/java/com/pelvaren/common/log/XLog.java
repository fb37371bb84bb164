package com.pelvaren.common.log;

import com.pelvaren.common.log.callback.ZipCallback;
import com.pelvaren.common.log.internal.LogCore;

/**
 * 写入本地日志文件的入口
 */
public class XLog {

    public static final String TAG = "XLog";

    public static void log(String tag, String msg) {
        LogCore.getInstance().info(tag, msg);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void zipLogs(ZipCallback zipCallback) {
        LogCore.getInstance().zipLogs(zipCallback);
    }
}
