/*
 * Contract for presenters that observe an Activity or Fragment lifecycle. Each OnLifecycleEvent
 * annotation tells the lifecycle runtime which method to call for which event, so adding an
 * implementation as an observer is enough to receive these calls. onLifecycleChanged is tagged
 * ON_ANY, so it fires for every event alongside the event's specific method.
 */
package com.pelvaren.architecture.base.mvp.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.pelvaren.architecture.base.mvp.view.IView;

/**
 * Extending LifecycleObserver lets an instance be passed to Lifecycle.addObserver, which then
 * dispatches the annotated methods below.
 */
public interface IPresenter<V extends IView> extends LifecycleObserver {
    /**
     * 绑定View
     *
     * @param mRootView
     */
    void attachView(V mRootView);

    /**
     * <pre>
     *     {@link Lifecycle.Event} 任何生命周期事件都会触发
     * </pre>
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event);

    /**
     * <pre>
     *     Activity#onCreate
     *     Fragment#onCreate
     * </pre>
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(@NonNull LifecycleOwner owner);

    /**
     * <pre>
     *     Activity#onStart
     *     Fragment#onStart
     * </pre>
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart(@NonNull LifecycleOwner owner);

    /**
     * <pre>
     *     Activity#onResume
     *     Fragment#onResume
     * </pre>
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(@NonNull LifecycleOwner owner);

    /**
     * <pre>
     *     Activity#onPause
     *     Fragment#onPause
     * </pre>
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(@NonNull LifecycleOwner owner);

    /**
     * <pre>
     *     Activity#onStop
     *     Fragment#onStop
     * </pre>
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop(@NonNull LifecycleOwner owner);

    /**
     * <pre>
     *     Activity#onDestroy
     *     Fragment#onDestroy
     * </pre>
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NonNull LifecycleOwner owner);

    /**
     * Carries no lifecycle annotation, so the lifecycle runtime never calls it; the owner must be
     * set explicitly before lifecycle-bound work such as BasePresenter.bindLifecycle.
     */
    void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
