/*
 * Observer that ties one Rx stream to a BaseViewModel and to the RequestManager request count. The
 * constructor registers it with the ViewModel's model, and onSubscribe stores the upstream
 * Disposable in the inherited AtomicReference and raises the count in DEFAULT mode. onNext,
 * onError and dispose lower the count again, with mHandled stopping onError and dispose from
 * lowering it a second time. Errors go to the caller's handler or, if none was given, to
 * RequestManager.postError. On error or completion the observer removes itself from the model.
 */
package com.pelvaren.architecture.base.mvvm.viewmodel;

import com.pelvaren.architecture.base.mvvm.RequestManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The inherited reference holds the upstream Disposable, or DisposableHelper.DISPOSED once
 * terminated or disposed; isDisposed checks exactly that sentinel.
 */
public class VMObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    private final LoadingMode mLoadingMode;
    /**
     * Weak, so a pending stream does not keep the ViewModel reachable; if it has been collected,
     * releaseSelf does nothing.
     */
    private final WeakReference<BaseViewModel<?>> mVmRef;
    /**
     * Set whenever the count has been lowered, so onError and dispose skip another decrement;
     * onNext sets it but never reads it.
     */
    private boolean mHandled = false;

    /**
     * The shorter constructors fill in LoadingMode.DEFAULT and a null error handler, which becomes
     * the empty consumer.
     */
    public VMObserver(BaseViewModel<?> vm, Consumer<? super T> onNext) {
        this(vm, LoadingMode.DEFAULT, onNext);
    }

    public VMObserver(BaseViewModel<?> vm, LoadingMode loadingMode, Consumer<? super T> onNext) {
        this(vm, loadingMode, onNext, null);
    }

    public VMObserver(BaseViewModel<?> vm, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        this(vm, LoadingMode.DEFAULT, onNext, onError);
    }

    public VMObserver(BaseViewModel<?> vm, LoadingMode mLoadingMode, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        this.mLoadingMode = mLoadingMode;
        this.onNext = onNext;
        // A null handler is replaced by the shared Functions.emptyConsumer() instance, and hasCustomOnError
        // compares against that identity.
        this.onError = null == onError ? Functions.emptyConsumer() : onError;
        mVmRef = new WeakReference<>(vm);
        // addSubscribe puts this observer among the model's tracked subscriptions (a null model is
        // ignored there); a null vm leaves it untracked.
        if (null != vm) {
            vm.addSubscribe(this);
        }
    }

    private void releaseSelf() {
        if (mVmRef != null && mVmRef.get() != null) {
            mVmRef.get().removeSubscribe(this);
        }
    }

    private void postError(Throwable e) {
        RequestManager.getInstance().postError(e);
    }

    private void decrementRequestCount() {
        // DEFAULT uses the plain decrement and DECREASE_SYNCED the synchronized one; NONE leaves
        // the count alone but still marks the observer handled.
        switch (mLoadingMode) {
            case DEFAULT:
                RequestManager.getInstance().decrementRequestCount();
                break;
            case DECREASE_SYNCED:
                RequestManager.getInstance().decrementRequestCountSynchronized();
                break;
        }
        mHandled = true;
    }

    private void incrementRequestCount() {
        // Only DEFAULT raises the count, so NONE and DECREASE_SYNCED streams never add to it here.
        switch (mLoadingMode) {
            case DEFAULT:
                RequestManager.getInstance().incrementRequestCount();
                break;
        }
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
        // setOnce accepts only the first Disposable; a second one is disposed and reported through
        // RxJavaPlugins (quietly if this observer was already disposed), and no increment happens.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                incrementRequestCount();
            } catch (Throwable ex) {
                // A failing increment cancels the upstream and routes the exception to onError.
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(@io.reactivex.annotations.NonNull T t) {
        if (!isDisposed()) {
            try {
                // The count is lowered before the consumer runs, so a throwing consumer cannot
                // leave it raised; because mHandled is now set, the following onError skips its
                // own decrement.
                decrementRequestCount();
                onNext.accept(t);
            } catch (Throwable e) {
                get().dispose();
                // Upstream was disposed, but the reference still points at it, so onError sees a
                // live observer and delivers the failure.
                onError(e);
            }
        }
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        if (!isDisposed()) {
            // Marking DISPOSED first turns any later onNext or onError into a no-op.
            lazySet(DisposableHelper.DISPOSED);
            // Exceptions from the handler or from releaseSelf are swallowed here and never reach
            // the stream.
            try {
                if (!mHandled) {
                    decrementRequestCount();
                }
                // A handler given to the constructor takes the error; otherwise it goes to
                // RequestManager.postError.
                if (hasCustomOnError()) {
                    onError.accept(e);
                } else {
                    postError(e);
                }
                releaseSelf();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onComplete() {
        // Completion only unregisters from the model; the count and the reference stay as they
        // are, so isDisposed remains false.
        releaseSelf();
    }

    @Override
    public void dispose() {
        // Swaps in DISPOSED and disposes the upstream Disposable it held, if any.
        DisposableHelper.dispose(this);
        // Only DEFAULT incremented on subscribe, so only DEFAULT decrements here: subscribe +1
        // then dispose before any item -1 leaves the count balanced.
        if (!mHandled && LoadingMode.DEFAULT == mLoadingMode) {
            mHandled = true;
            RequestManager.getInstance().decrementRequestCount();
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    public boolean hasCustomOnError() {
        // Identity check against the shared empty consumer that replaced a null handler; passing
        // Functions.emptyConsumer() explicitly also counts as no custom handler.
        return this.onError != Functions.emptyConsumer();
    }

    /**
     * NONE never changes the count, DEFAULT increments on subscribe and decrements once, and
     * DECREASE_SYNCED only decrements, through the synchronized call.
     */
    public enum LoadingMode {
        NONE, DEFAULT, DECREASE_SYNCED
    }

}
