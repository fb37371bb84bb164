package com.renrobex.base.utils;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelvaren.architecture.utils.RxLifecycleUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 页面常用的 Rx 订阅：点击防抖、数据流在主线程接收，均随页面生命周期解除
 */
public class RxUtils {

    /**
     * 点击事件，800 毫秒内只响应第一次
     */
    public static void clicks(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        RxView.clicks(view)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                // a fragment's clicks live as long as its view (bound to the fragment itself in onViewCreated they end at its first stop)
                .as(RxLifecycleUtils.bindToLifecycle(owner instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) owner).getViewLifecycleOwner() : owner))
                .subscribe(consumer);
    }

    public static void onClick(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    public static void bindClick(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    public static void throttleClick(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    public static void click(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    public static void clickThrottle(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    public static void bindCheckClick(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    public static void bindClickOnce(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    public static void setOnClick(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    public static void setClickListener(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    public static void throttleClicks(LifecycleOwner owner, View view, Consumer<Object> consumer) {
        clicks(owner, view, consumer);
    }

    /**
     * 在主线程接收数据流
     */
    public static <T> void observe(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.<T>bindToLifecycle(owner))
                .subscribe(consumer);
    }

    public static <T> void subscribe(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void bind(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void bindValue(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void observeEvents(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void bindEvent(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void bindValueSafe(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void observeEvent(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void subscribeEvent(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void subscribeNullable(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void observeStream(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void bindObservable(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void subscribeOnMain(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void observeChanges(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    public static <T> void bindIntegerValue(LifecycleOwner owner, Observable<T> observable, Consumer<? super T> consumer) {
        observe(owner, observable, consumer);
    }

    /**
     * 输入框文字变化
     */
    public static void textChanges(LifecycleOwner owner, TextView view, Consumer<? super CharSequence> consumer) {
        RxTextView.textChanges(view)
                .as(RxLifecycleUtils.<CharSequence>bindToLifecycle(owner))
                .subscribe(consumer);
    }

    public static void onTextChanged(LifecycleOwner owner, TextView view, Consumer<? super CharSequence> consumer) {
        textChanges(owner, view, consumer);
    }
}
