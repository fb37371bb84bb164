/*
 * Decides for each activity whether density adaptation should apply to it.
 */
package com.pelvaren.adapt.internal;

import android.app.Activity;

public interface CompatAdaptStrategy {
    boolean shouldAdapt(Object rawActivity, Activity activity);
}
