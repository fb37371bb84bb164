package com.pelvaren.architecture.base.common;

import android.app.Application;
import android.content.Context;

/**
 * Application base of every module: keeps the running application as a singleton, so code without
 * a context of its own can reach it.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
