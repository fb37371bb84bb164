/*
 * Picks one vibrator backend once, at construction, and forwards both calls to it, so callers
 * never check the API level themselves.
 */
package com.pelvaren.custom.helper.vibrator;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * 简单封装的震动辅助类
 * <p>
 * 需要配置权限{@code <uses-permission android:name="android.permission.VIBRATE"/>}
 */
public class VibratorHelper {

    @NonNull
    public final VibratorApi api;

    public VibratorHelper(@NonNull Context context) {
        // The Build.VERSION_CODES.S check matches Vibrator31Impl's @RequiresApi(31); earlier
        // releases get the legacy backend.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            api = new Vibrator31Impl(context);
        } else {
            api = new VibratorLegacyImpl(context);
        }
    }

    public boolean isAvailable() {
        return api.isAvailable();
    }

    public void vibrate(long durationMs) {
        api.vibrate(durationMs);
    }
}
