package com.pelvaren.adapt.internal;

import android.app.Application;

/**
 * 屏幕适配的全局配置
 */
public class CompatAdaptConfig {
    private static final CompatAdaptConfig INSTANCE = new CompatAdaptConfig();

    public Application application;
    public boolean logEnabled;
    public boolean agencyEnabled;

    public static CompatAdaptConfig getInstance() {
        return INSTANCE;
    }

    public CompatAdaptConfig init(Application application) {
        this.application = application;
        return this;
    }

    public CompatAdaptConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public CompatAdaptConfig setAgencyEnabled(boolean agencyEnabled) {
        this.agencyEnabled = agencyEnabled;
        return this;
    }
}
