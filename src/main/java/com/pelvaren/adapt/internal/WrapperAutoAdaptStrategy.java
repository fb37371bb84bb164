package com.pelvaren.adapt.internal;

import android.app.Activity;

public class WrapperAutoAdaptStrategy implements CompatAdaptStrategy {

    public final CompatAdaptStrategy delegate;

    public WrapperAutoAdaptStrategy(CompatAdaptStrategy delegate) {
        this.delegate = delegate;
    }

    // The delegate is still consulted, but its answer is ignored: adaptation always applies.
    @Override
    public boolean shouldAdapt(Object rawActivity, Activity activity) {
        // The delegate still runs for its side effects, such as the default strategy cancelling
        // adaptation. A null delegate is allowed.
        if (null != this.delegate) {
            this.delegate.shouldAdapt(rawActivity, activity);
        }
        return true;
    }
}
