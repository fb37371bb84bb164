/*
 * Drives the vibrator on releases before API 31 through the vibrator system service, choosing the
 * call form by API level on each vibrate. A null context leaves the vibrator null, so isAvailable
 * is false and vibrate does nothing.
 */
package com.pelvaren.custom.helper.vibrator;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.Nullable;

@SuppressWarnings("deprecation")
public class VibratorLegacyImpl extends VibratorApi {
    @Nullable
    public Vibrator vibrator;

    public VibratorLegacyImpl(Context context) {
        super(context);
        if (context == null) return;

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void vibrate(long millis) {
        if (millis <= 0L) return;

        if (isAvailable()) {
            // From API 26 a one-shot VibrationEffect at default amplitude is used; earlier
            // releases only have the plain millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //noinspection DataFlowIssue
                vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //noinspection DataFlowIssue
                vibrator.vibrate(millis);
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return vibrator != null && vibrator.hasVibrator();
    }
}
