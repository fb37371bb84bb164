package com.pelvaren.custom.common.utilcode;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 持有 Application，未初始化时从 ActivityThread 取当前 Application
 */
public class Utils {

    @SuppressLint("StaticFieldLeak")
    public static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    @SuppressLint("PrivateApi")
    public static Application getApp() {
        if (sApp == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                sApp = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new NullPointerException("Utils should init first");
            }
        }
        return sApp;
    }
}
