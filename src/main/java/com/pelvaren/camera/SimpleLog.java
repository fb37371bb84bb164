/*
 * Static logging hooks that take a message and a debug flag; both method bodies are empty.
 */
package com.pelvaren.camera;

public class SimpleLog {
    public static String TAG = "SimpleLog";

    public static void logDebug(String message, boolean debug) {

    }

    public static void log(String message, boolean debug) {

    }
}
