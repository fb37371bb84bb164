package com.bytedance.crash;

import android.app.Application;
import android.content.Context;

/**
 * 崩溃监控入口：记录宿主 Application 与公共参数，init 只生效一次
 */
public class Npth {
    private static Application application;
    private static ICommonParams commonParams;
    private static boolean initialized = false;

    public static void setApplication(Application app) {
        if (app != null) {
            application = app;
        }
    }

    public static synchronized void init(Context context, ICommonParams params, boolean javaCrash, boolean nativeCrash, boolean anr) {
        if (initialized) return;
        if (application == null && context.getApplicationContext() instanceof Application) {
            application = (Application) context.getApplicationContext();
        }
        commonParams = params;
        initialized = true;
    }
}
