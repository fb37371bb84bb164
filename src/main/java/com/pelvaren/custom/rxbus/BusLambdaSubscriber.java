/*
 * Subscriber that stores its own upstream Subscription, because it extends AtomicReference, and
 * passes each signal to one of four callbacks. The reference works as the state flag. Cancelling,
 * or any terminal signal, swaps in the CANCELLED sentinel. After that, onNext is ignored, a late
 * onComplete is dropped and a late onError goes to the global RxJavaPlugins handler. Since it is
 * also a Disposable, RxBus can file it in a CompositeDisposable and cancel it through dispose().
 */
package com.pelvaren.custom.rxbus;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public final class BusLambdaSubscriber<T> extends AtomicReference<Subscription>
        implements FlowableSubscriber<T>, Subscription, Disposable, LambdaConsumerIntrospection {

    private static final long serialVersionUID = -7251123623727029452L;
    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;
    public final Consumer<? super Subscription> onSubscribe;

    public BusLambdaSubscriber(
            Consumer<? super T> onNext,
            Consumer<? super Throwable> onError,
            Action onComplete,
            Consumer<? super Subscription> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // setOnce accepts only the first subscription, so a repeated onSubscribe never reaches the
        // callback a second time.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                // The callback gets this wrapper rather than s, so its requests go through
                // request() and still work after cancel. In RxBus the callback is RequestMax,
                // which asks for an unbounded number of items.
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A failing onSubscribe callback cancels upstream before the error is delivered,
                // so no items arrive after the error.
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A throwing consumer turns into onError; the upstream subscription is
                // cancelled first.
                get().cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (get() != SubscriptionHelper.CANCELLED) {
            // The sentinel is stored before the callback runs, so if the callback re-enters onNext
            // or onError, it sees a terminated subscriber.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onError.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // When the error callback itself throws, the original error and the new one are
                // reported together, so neither is lost.
                RxJavaPlugins.onError(new CompositeException(e, ex));
            }
        } else {
            // An error that arrives after cancel or termination goes to the global handler instead
            // of being swallowed.
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        // A completion after cancel or termination is ignored silently.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    /**
     * After cancel, get() returns the CANCELLED sentinel, whose request does nothing.
     */
    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean hasCustomOnError() {
        // False only when the default missing-error consumer was supplied, as
        // FunctionLink.subscribe(consumer) does.
        return onError != Functions.ON_ERROR_MISSING;
    }

}
