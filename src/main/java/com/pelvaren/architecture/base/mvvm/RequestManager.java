/*
 * Process-wide count of in-flight requests plus an error channel, both exposed as Rx subjects.
 * Each change pushes the new count to a BehaviorSubject, so a late subscriber immediately receives
 * the current value, starting at 0. The Synchronized variants share a flag that lets only one
 * increment stand until its matching decrement. postError converts a throwable through
 * ExceptionHandle and emits it on a PublishSubject, which reaches only current subscribers.
 */
package com.pelvaren.architecture.base.mvvm;

import com.pelvaren.http.exception.ExceptionHandle;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestManager {
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile RequestManager INSTANCE;
    private final PublishSubject<Throwable> errorSubject;
    private final BehaviorSubject<Integer> requestCountSubject;
    private final AtomicInteger requestCount;
    private final AtomicBoolean requestSynchronizedFlag;

    private RequestManager() {
        this.errorSubject = PublishSubject.create();
        this.requestCountSubject = BehaviorSubject.createDefault(0);
        this.requestCount = new AtomicInteger(0);
        this.requestSynchronizedFlag = new AtomicBoolean(false);
    }


    public static RequestManager getInstance() {
        if (INSTANCE == null) {
            synchronized(RequestManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RequestManager();
                }
            }
        }
        return INSTANCE;
    }

    public void decrementRequestCount() {
        // Unmatched decrements stop at zero: at 0 nothing changes and nothing is emitted.
        if (this.requestCount.get() > 0) {
            int count = this.requestCount.decrementAndGet();
            this.requestCountSubject.onNext(count);
        }

    }

    public void decrementRequestCountSynchronized() {
        // Succeeds only while a synchronized increment is outstanding; with the flag false the
        // call does nothing.
        if (this.requestSynchronizedFlag.compareAndSet(true, false)) {
            this.decrementRequestCount();
        }

    }

    public void incrementRequestCount() {
        int count = this.requestCount.incrementAndGet();
        this.requestCountSubject.onNext(count);
    }

    public void incrementRequestCountSynchronized() {
        // Two calls in a row: the first flips false to true and counts 1, the second finds true
        // and is ignored until decrementRequestCountSynchronized resets the flag.
        if (this.requestSynchronizedFlag.compareAndSet(false, true)) {
            this.incrementRequestCount();
        }

    }

    public void resetRequestCount() {
        this.requestCount.set(0);
        this.requestCountSubject.onNext(0);
        // Clearing the flag lets the next synchronized increment count again after a reset.
        this.requestSynchronizedFlag.set(false);
    }

    public static void endRequest() {
        getInstance().decrementRequestCount();
    }

    public static void startRequest() {
        getInstance().incrementRequestCount();
    }

    public PublishSubject<Throwable> getErrorSubject() {
        return this.errorSubject;
    }

    public int getRequestCount() {
        return this.requestCount.get();
    }

    public BehaviorSubject<Integer> getRequestCountObservable() {
        return this.requestCountSubject;
    }

    public void postError(Throwable throwable) {
        // Subscribers receive the value returned by ExceptionHandle, not the original throwable.
        this.errorSubject.onNext(ExceptionHandle.handleException(throwable));
    }
}
