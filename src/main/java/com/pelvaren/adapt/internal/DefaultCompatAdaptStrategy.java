/*
 * Default policy driven by the marker interfaces: cancel-marked objects are refused and reset
 * through CompatAdaptCore, custom-marked objects are accepted, and all others are refused.
 */
package com.pelvaren.adapt.internal;

import android.app.Activity;

import com.pelvaren.adapt.CompatAdaptCancel;
import com.pelvaren.adapt.CompatAdaptCustom;

public class DefaultCompatAdaptStrategy implements CompatAdaptStrategy {

    @Override
    public boolean shouldAdapt(Object rawActivity, Activity activity) {
        // Checked first, so an object that implements both markers is refused.
        if (rawActivity instanceof CompatAdaptCancel) {
            CompatAdaptCore.cancelAdapt(activity);
            return false;
        }

        return rawActivity instanceof CompatAdaptCustom;
    }

}
