/*
 * A PopupWindow that registers an application-wide lifecycle callback for the Activity behind its
 * context. When that activity is destroyed, the window dismisses itself, removes the callback and
 * drops both references.
 */
package com.pelvaren.common.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.custom.helper.CommonHelper;

/**
 * 可感知Activity生命周期的PopupWindow，方便在Activity执行onDestroy时自动dismiss
 */
public class LifecyclePopupWindow extends PopupWindow {

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public Activity activity;

    public LifecyclePopupWindow(Context context) {
        super(context);
        // Registered at construction; it stays registered across dismiss and show, and is
        // released when the owning activity is destroyed.
        registerLifecycle(context);
    }

    public final void registerLifecycle(Context context) {
        // A context without an Activity leaves the window untracked.
        Activity activity = CommonHelper.getActivity(context);
        if (activity == null) {
            return;
        }
        this.activity = activity;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity destroyedActivity) {
                // This compares against the activity captured at registration; the field is
                // cleared below.
                if (activity == destroyedActivity) {
                    dismiss();
                    // Here this is the anonymous callback, the same object that was registered.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    lifecycleCallbacks = null;
                    // The field needs the outer qualifier because the captured local variable has
                    // the same name.
                    LifecyclePopupWindow.this.activity = null;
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
}
