/*
 * Static RxJava 2 helpers: operators that drop a value repeated too soon after the item before it,
 * and wrappers that run work on the io scheduler and deliver on the Android main thread,
 * optionally turning an error into plain completion or a single empty string.
 */
package com.renrobex.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

public class RxJavaHelper {

    /**
     * Pairs each item with its timestamp, lets distinctUntilChanged treat neighbours as equal when
     * isRepeatWithin says so, then strips the timestamp. The comparison is with the previous item
     * received, not the last one let through: with a 500 ms window, A at 0, 300 and 600 ms yields
     * only the first A, because each gap is 300 ms.
     */
    public static <T> Observable<T> filterRepeatsWithin(Observable<T> observable, long milliSeconds) {
        return observable
                .timestamp()
                .distinctUntilChanged((timed, timed1) -> isRepeatWithin(milliSeconds, timed, timed1))
                .map(Timed::value);
    }

    /**
     * Same filter packaged as a transformer for compose(), delegating to filterRepeatsWithinRaw.
     */
    public static <T> ObservableTransformer<T, T> filterRepeatsWithinTransformer(long milliSeconds) {
        return source -> filterRepeatsWithinRaw(milliSeconds, source);
    }

    public static <T> ObservableSource<T> filterRepeatsWithinRaw(long milliSeconds, Observable<T> observable) {
        return observable
                .timestamp()
                .distinctUntilChanged((timed, timed1) -> isRawRepeatWithin(milliSeconds, timed, timed1))
                .map(Timed::value);
    }

    public static <T> Observable<T> ioToMainThread(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> ioToMainEmptyOnError(Observable<T> observable) {
        // Any upstream error becomes a completion with no items, so subscribers never see onError.
        return observable.onErrorResumeNext(RxJavaHelper::emptySourceOnError).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> ioToMainEmptyStringOnError(Observable<String> observable) {
        return observable.onErrorResumeNext(RxJavaHelper::emptyStringOnError).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static ObservableSource emptySourceOnError(Throwable ignore) throws Exception {
        return Observable.empty();
    }

    public static ObservableSource emptyStringOnError(Throwable ignore) throws Exception {
        return Observable.just("");
    }

    // Same value as the previous item and arrived within the given interval.
    public static boolean isRawRepeatWithin(long milliSeconds, Timed timed, Timed timed1) throws Exception {
        return timed1.value().equals(timed.value()) && timed1.time() - timed.time() < milliSeconds;
    }

    public static boolean isRepeatWithin(long milliSeconds, Timed timed, Timed timed1) throws Exception {
        return timed1.value().equals(timed.value()) && timed1.time() - timed.time() < milliSeconds;
    }
}
