/*
 * Runs a per-second countdown for a view. The view is disabled when the countdown starts, each
 * remaining second goes to a listener on the main thread, and the view is enabled again at zero.
 * The RxJava chain is bound to the activity's ON_DESTROY through AutoDispose, so it stops when the
 * activity is destroyed.
 */
package com.pelvaren.custom.utils;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountDownViewUtil {


    public static Disposable startCountDown(AppCompatActivity compatActivity, int second, View textView, CountDownListener countDownListener) {
        if(compatActivity == null) {
            return null;
        }
        // The flatMap body runs on the thread that calls startCountDown and reports the full count
        // and disables the view before the first tick. With second = 0, take(0) completes at once
        // and only the completion path runs.
        Disposable disposable = Observable.just(true)
                .flatMap((unused) -> {
                    if(countDownListener != null) countDownListener.onTick(second);
                    textView.setEnabled(false);
                    // interval emits 0, 1, 2 and so on, one per second. For second = 3, take keeps
                    // three values, mapped to 2, 1 and 0, so 0 reaches onTick once from accept and
                    // again from doOnComplete.
                    return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io()).take(second)
                            .map((aLong -> second - (aLong + 1L)));
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    if(countDownListener != null) countDownListener.onTick(0);
                    textView.setEnabled(true);
                })
                .as(createAutoDisposeConverter(compatActivity, Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (countDownListener != null) countDownListener.onTick((int)(long) aLong);
                        if (aLong == 0) {
                            textView.setEnabled(true);
                        }
                    }
                });
        return disposable;
    }

    public static <T> AutoDisposeConverter<T> createAutoDisposeConverter(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, event));
    }

    public interface CountDownListener{
        void onTick(int second);
    }
}
