package com.pelvaren.adapt.internal;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.pelvaren.adapt.CompatAdaptUnit;

/**
 * 按设计稿宽度换算 xdpi，使 pt / in / mm 单位的尺寸随屏幕宽度等比缩放（dp 不受影响）
 */
public class CompatAdaptCore {

    public static volatile boolean skipMainThreadCheck;

    public static void setSkipMainThreadCheck(boolean skip) {
        skipMainThreadCheck = skip;
    }

    /**
     * 只在主线程换算，除非已跳过检查
     */
    public static boolean canConvert() {
        return skipMainThreadCheck || Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 让 screenSize 个 unit 正好等于屏幕宽度（appScreen 为 true 时取应用窗口宽度，否则取整个屏幕宽度）
     */
    public static Resources convertDensity(Resources origin, Activity activity, float screenSize, boolean appScreen, CompatAdaptUnit unit) {
        if (origin == null || screenSize <= 0) {
            return origin;
        }
        DisplayMetrics metrics = origin.getDisplayMetrics();
        int width = appScreen ? metrics.widthPixels : Resources.getSystem().getDisplayMetrics().widthPixels;
        float unitsPerInch;
        switch (unit) {
            case PT:
                unitsPerInch = 72f;
                break;
            case IN:
                unitsPerInch = 1f;
                break;
            case MM:
                unitsPerInch = 25.4f;
                break;
            default:
                return origin;
        }
        metrics.xdpi = width * unitsPerInch / screenSize;
        return origin;
    }

    /**
     * 恢复系统的 xdpi
     */
    public static void cancelAdapt(Activity activity) {
        activity.getResources().getDisplayMetrics().xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
    }
}
