/*
 * Common contract for the vibrator backends: report whether vibration is possible, and vibrate for
 * a number of milliseconds.
 */
package com.pelvaren.custom.helper.vibrator;

import android.content.Context;

public abstract class VibratorApi {
    public VibratorApi(Context context) {
    }

    public abstract void vibrate(long millis);

    public abstract boolean isAvailable();
}
