/*
 * Drives the device vibrator on API 31 and later, where the default vibrator comes from
 * VibratorManager. A null context or a missing manager leaves the vibrator null, so isAvailable
 * returns false and vibrate does nothing.
 */
package com.pelvaren.custom.helper.vibrator;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(31)
public class Vibrator31Impl extends VibratorApi {
    @Nullable
    public Vibrator vibrator;

    public Vibrator31Impl(Context context) {
        super(context);
        if (context == null) return;

        VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
        vibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
    }

    @Override
    public void vibrate(long millis) {
        // Zero or negative durations return early, because createOneShot accepts only a positive
        // length.
        if (millis <= 0L) return;
        if (isAvailable()) {
            //noinspection DataFlowIssue
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    @Override
    public boolean isAvailable() {
        return vibrator != null && vibrator.hasVibrator();
    }
}
