/*
 * An AppCompatDialog that, on construction, registers an application-wide lifecycle callback for
 * the Activity behind its context. When that activity is destroyed, the dialog flags itself
 * destroyed and dismisses. dismiss unregisters the callback, and show registers it again, so
 * repeated dismiss and show cycles stay tracked. After destruction show does nothing.
 */
package com.pelvaren.common.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.pelvaren.custom.helper.CommonHelper;

/**
 * 可感知Activity生命周期的Dialog，方便在Activity执行onDestroy时自动dismiss
 */
public class LifecycleDialog extends AppCompatDialog {

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public Activity activity;
    /**
     * Once set, this is never cleared, so the dialog cannot be shown again.
     */
    public boolean destroyed = false;

    public LifecycleDialog(Context context) {
        this(context, 0);
    }

    public LifecycleDialog(Context context, int theme) {
        super(context, theme);
        registerLifecycle(context);
    }

    public LifecycleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        registerLifecycle(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The activity reference is kept after unregistering, so a later show can register again.
        if (lifecycleCallbacks != null && activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    public final void registerLifecycle(Context context) {
        // With no Activity behind the context, no callback exists and show simply displays the
        // dialog.
        Activity activity = CommonHelper.getActivity(context);
        if (activity == null) {
            return;
        }
        this.activity = activity;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity destroyedActivity) {
                if (activity == destroyedActivity) {
                    destroyed = true;
                    // This calls the overridden dismiss, which also unregisters this callback.
                    dismiss();
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void show() {
        if (!destroyed) {
            // Registration is repeated only after a dismiss cleared it, so showing twice without
            // dismissing does not register twice.
            if (lifecycleCallbacks == null && activity != null) {
                registerLifecycle(activity);
            }
            super.show();
        }
    }
}
