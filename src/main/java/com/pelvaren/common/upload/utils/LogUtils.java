/*
 * Sends debug-level messages to an app-supplied Logger or, when none is set, to XLog. All output
 * is gated by the static debugEnabled flag.
 */
package com.pelvaren.common.upload.utils;

import android.util.Log;

import com.pelvaren.common.log.XLog;

public class LogUtils {
    public static final String TAG_UPLOAD = "UPLOAD";
    public static final String TAG_APP = "APP";
    public static final String TAG_OTHER = "OTHER";

    public static Logger logger;
    public static boolean debugEnabled;
    public static boolean verbose;

    /**
     * Any level other than Log.DEBUG is dropped. DEBUG is also dropped unless debugEnabled is
     * true.
     */
    public static void log2(int level, String tag, String msg) {
        if (level == Log.DEBUG) {
            if (debugEnabled) {
                if (logger != null) {
                    logger.log(tag, msg);
                } else {
                    XLog.log(tag, msg);
                }
            }
        }
    }

    public static void debug(String tag, String msg) {
        log2(Log.DEBUG, tag, msg);
    }

    public static void logUpload(String msg) {
        debug(LogUtils.TAG_UPLOAD, msg);
    }

    /**
     * Passing null restores the XLog fallback.
     */
    public static void setLogger(Logger l) {
        logger = l;
    }

    public interface Logger {

        void log(String tag, String msg);
    }
}
