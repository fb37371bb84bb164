/*
 * No-op logging helpers: both methods ignore their arguments and log nothing.
 */
package com.pelvaren.ocr;

public class SimpleLog {

    public static String TAG = "SimpleLog";


    public static void logInfo(String content, boolean isShow) {
    }


    public static void logDebug(String content, boolean isShow) {
    }
}
