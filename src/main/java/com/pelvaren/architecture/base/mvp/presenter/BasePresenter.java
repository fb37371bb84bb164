/*
 * Base presenter that holds a model and a view and receives lifecycle events as a
 * LifecycleObserver through the annotations declared on IPresenter. The view arrives through
 * attachView, or through the deprecated two-argument constructor. bindLifecycle needs
 * setLifecycleOwner to have been called first. onDestroy releases the model and drops the view.
 * The per-event hooks are empty here; subclasses override them and, because of CallSuper, must
 * call the base version.
 */
package com.pelvaren.architecture.base.mvp.presenter;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;
import com.pelvaren.architecture.base.mvp.model.IModel;
import com.pelvaren.architecture.base.mvp.view.IView;
import com.pelvaren.architecture.utils.RxLifecycleUtils;

import java.util.Objects;

public abstract class BasePresenter<M extends IModel, V extends IView>
        implements IPresenter<V> {
    /**
     * Built from the runtime class, so each subclass gets its own simple name rather than
     * BasePresenter.
     */
    public final String TAG = this.getClass().getSimpleName();   //tag
    public M mModel;
    public V mRootView;
    /**
     * Used only by bindLifecycle and stays null until setLifecycleOwner is called.
     */
    private LifecycleOwner lifecycleOwner;

    public BasePresenter(M model) {
        this.mModel = model;
    }

    @Deprecated
    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public M getMModel() {
        return this.mModel;
    }

    public V getMRootView() {
        return this.mRootView;
    }

    @Override
    public void attachView(V mRootView) {
        this.mRootView = mRootView;
    }

    /**
     * 设置用于 {@link #bindLifecycle()} 的 {@link LifecycleOwner}
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * 返回绑定到当前 {@link LifecycleOwner} 生命周期的 {@link AutoDisposeConverter},
     * 未设置 lifecycleOwner 时抛出 NullPointerException
     */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Fails fast with a named NullPointerException when setLifecycleOwner was skipped, instead
        // of failing later inside RxLifecycleUtils.
        Objects.requireNonNull(lifecycleOwner, "lifecycleOwner == null");
        return RxLifecycleUtils.bindToLifecycle(lifecycleOwner);
    }

    /**
     * 释放{@link IModel}并将{@link IView}置空,防止内存泄漏
     */
    @Override
    @CallSuper
    @MainThread
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The null check and reset make onDestroy repeatable: a second call finds mModel null and
        // does not call the model's onDestroy again.
        if (this.mModel != null) {
            this.mModel.onDestroy();
            this.mModel = null;
        }
        // After destroy both getters return null, so any late callback that touches the view has
        // to check for null first.
        this.mRootView = null;
    }

    /**
     * <pre>
     *     Activity#onCreate
     *     Fragment#onCreate
     * </pre>
     */
    @Override
    @CallSuper
    @MainThread
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    /**
     * <pre>
     *     Activity#onStart
     *     Fragment#onStart
     * </pre>
     */
    @Override
    @CallSuper
    @MainThread
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    /**
     * <pre>
     *     Activity#onResume
     *     Fragment#onResume
     * </pre>
     */
    @Override
    @CallSuper
    @MainThread
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    /**
     * <pre>
     *     Activity#onPause
     *     Fragment#onPause
     * </pre>
     */
    @Override
    @CallSuper
    @MainThread
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    /**
     * <pre>
     *     Activity#onStop
     *     Fragment#onStop
     * </pre>
     */
    @Override
    @CallSuper
    @MainThread
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    /**
     * <pre>
     *     {@link Lifecycle.Event} 任何生命周期事件都会回调这个方法
     * </pre>
     */
    @Override
    @CallSuper
    @MainThread
    public void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {

    }
}
