package com.pelvaren.adapt.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * 取当前进程的 Application
 */
public class CompatAdaptUtil {

    @SuppressLint("PrivateApi")
    public static Context getApp() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
