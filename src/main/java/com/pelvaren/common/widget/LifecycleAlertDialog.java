/*
 * An AlertDialog whose SafeBuilder ties each dialog it creates to the Activity behind the dialog's
 * context. An application-wide lifecycle callback dismisses the dialog when that activity is
 * destroyed. The dialog's dismiss listener then unregisters the callback before passing the event
 * to any listener set on the builder. The outer class's constructors add nothing to AlertDialog;
 * all the binding happens in SafeBuilder.create.
 */
package com.pelvaren.common.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pelvaren.custom.helper.CommonHelper;

/**
 * 可感知Activity生命周期的Dialog，方便在Activity执行onDestroy时自动dismiss
 */
public class LifecycleAlertDialog extends AlertDialog {

    public LifecycleAlertDialog(@NonNull Context context) {
        this(context, 0);
    }

    public LifecycleAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public LifecycleAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 可感知Activity生命周期的AlertDialog.Builder，方便在Activity执行onDestroy时自动dismiss
     */
    public static class SafeBuilder extends AlertDialog.Builder {

        /**
         * These fields hold the current registration from bindLifecycle until dismissal clears
         * them.
         */
        public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
        public Activity activity;
        private DialogInterface.OnDismissListener dismissListener;

        public SafeBuilder(@NonNull Context context) {
            super(context);
        }

        public SafeBuilder(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public AlertDialog.Builder setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
            // Remembered because bindLifecycle replaces the dialog's dismiss listener and must
            // call this one itself.
            this.dismissListener = onDismissListener;
            return super.setOnDismissListener(onDismissListener);
        }

        /**
         * Acts only while a registration is held, and clearing both fields makes later calls do
         * nothing.
         */
        private void releaseCallbacks(DialogInterface di) {
            if (lifecycleCallbacks != null && activity != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks = null;
                activity = null;
            }
        }

        /**
         * When the context resolves to no Activity, nothing is registered and the builder's own
         * dismiss listener stays on the dialog as set.
         */
        public final void bindLifecycle(final AlertDialog dialog) {
            Activity activity = CommonHelper.getActivity(dialog.getContext());
            if (activity == null) {
                return;
            }
            this.activity = activity;
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(@NonNull Activity destroyedActivity) {
                    // This compares against the activity captured at bind time, not the field,
                    // which releaseCallbacks may already have cleared.
                    if (activity == destroyedActivity) {
                        dialog.dismiss();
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
            // This chains to the dismiss listener set on the builder, and unregisters the
            // callbacks on dismiss so the activity is not held by the application.
            final DialogInterface.OnDismissListener callerListener = dismissListener;
            dialog.setOnDismissListener(di -> {
                releaseCallbacks(di);
                if (callerListener != null) {
                    callerListener.onDismiss(di);
                }
            });
        }

        @NonNull
        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            // Binding must follow super.create, because it needs the built dialog's context and
            // overwrites the listener that creation installed.
            bindLifecycle(dialog);
            return dialog;
        }
    }
}
