/*
 * Ties a KeyboardWatcher to a lifecycle. The constructor only stores the activity and listener and
 * registers as an observer. onCreate builds the watcher and hands it the listener. onDestroy
 * unregisters, removes the watcher's layout listener and clears every reference.
 */
package com.pelvaren.custom.manager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pelvaren.custom.listener.KeyboardWatcher;

/***************************************************************
 * @desc   ：软键盘管理类，这样能根据Activity的生命周期控制软键盘监听器的生命周期
 **************************************************************/

public class KeyboardManager implements DefaultLifecycleObserver {
    public AppCompatActivity activity;
    public KeyboardWatcher watcher;
    public KeyboardWatcher.OnKeyboardToggleListener toggleListener;

    public KeyboardManager(AppCompatActivity activity, LifecycleOwner owner,
                           KeyboardWatcher.OnKeyboardToggleListener toggleListener) {
        this.activity = activity;
        this.toggleListener = toggleListener;
        owner.getLifecycle().addObserver(this);
    }

    public final void release() {
        activity = null;
        if (watcher != null) {
            watcher.unregisterLayoutListener();
            watcher = null;
        }
        toggleListener = null;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // KeyboardWatcher throws IllegalArgumentException here unless the activity window uses the
        // adjustResize soft input mode, so that setting is a precondition for this manager.
        watcher = new KeyboardWatcher(activity);
        // The watcher keeps a lambda or anonymous listener strongly and any other listener only
        // weakly, so the latter stays alive through the toggleListener field until release.
        watcher.setListener(toggleListener);
    }

    /**
     * 生命周期函数：当对应的 Activity/Fragment 执行 onDestroy() 方法时，会调用
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        owner.getLifecycle().removeObserver(this);
        release();
    }
}
