package com.pelvaren.custom.manager;

import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 页面在前台时保持屏幕常亮（扫描页面使用）
 */
public class PowerWakeManager implements DefaultLifecycleObserver {

    public final Context context;
    public final FragmentActivity activity;

    public PowerWakeManager(Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
