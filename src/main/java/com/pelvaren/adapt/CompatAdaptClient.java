/*
 * Converts an activity's Resources for screen density through CompatAdaptCore, using marker
 * interfaces on the activity to decide whether to convert at all. A lazily created shared client
 * does the conversion and holds a replaceable adaptation strategy. Static helpers pass the
 * main-thread-check flag on to the core, and fill a one-slot array and then release a latch so
 * another thread can wait for the result.
 */
package com.pelvaren.adapt;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.pelvaren.adapt.internal.CompatAdaptCore;
import com.pelvaren.adapt.internal.CompatAdaptStrategy;
import com.pelvaren.adapt.internal.DefaultCompatAdaptStrategy;

import java.util.concurrent.CountDownLatch;

public class CompatAdaptClient {

    public final boolean enabled = false;

    /**
     * volatile makes a fully built client visible to other threads under the double-checked
     * locking in getInstance.
     */
    public volatile static CompatAdaptClient instance;
    /**
     * autoConvertDensity checks the marker interfaces itself and never reads this strategy;
     * callers fetch it through getAdaptStrategy.
     */
    public CompatAdaptStrategy adaptStrategy = new DefaultCompatAdaptStrategy();

    // Stores the converted resources in target[0] and then releases the latch.
    public static void convertDensityInto(Resources[] target, @NonNull Resources origin, @NonNull Activity activity,
                                          float screenSize, boolean appScreen, CompatAdaptUnit unit, @NonNull CountDownLatch countDown) {
        target[0] = CompatAdaptCore.convertDensity(origin, activity, screenSize, appScreen, unit);
        countDown.countDown();
    }

    public CompatAdaptClient() {
    }

    public static CompatAdaptClient getInstance() {
        // The unlocked check skips synchronization once the client exists, and the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (CompatAdaptClient.class) {
                if (instance == null) {
                    instance = new CompatAdaptClient();
                }
            }
        }
        return instance;
    }

    public static void checkAndInit(Application context) {
    }

    public static void setSkipMainThreadCheck(boolean skip) {
        CompatAdaptCore.setSkipMainThreadCheck(skip);
    }

    public Resources autoConvertDensity( Resources origin, @NonNull Activity activity,
                                        float screenSize, boolean appScreen, CompatAdaptUnit unit ){
        // The cancel marker is checked first, so an activity that implements both markers is left
        // unconverted.
        if (activity instanceof CompatAdaptCancel) {
            return origin;
        }
        Resources target = null;
        // Activities with neither marker skip this block, leave target null and get origin back.
        if (activity instanceof CompatAdaptCustom) {
            // If the core reports that conversion cannot run now, the original resources are
            // returned without trying.
            if (!CompatAdaptCore.canConvert()) {
                return origin;
            }
            target = CompatAdaptCore.convertDensity(origin, activity, screenSize, appScreen, unit);

        }

        // A null from convertDensity also falls back to origin, so callers never receive null from
        // a non-null origin.
        if (null == target) {
            return origin;
        }

        return target;
    }

    public CompatAdaptStrategy getAdaptStrategy() {
        return this.adaptStrategy;
    }

    public void setAdaptStrategy(CompatAdaptStrategy adaptStrategy) {
        this.adaptStrategy = adaptStrategy;
    }
}
