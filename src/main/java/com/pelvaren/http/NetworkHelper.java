/*
 * Builds RxJava transformers that both decorate a request stream and subscribe a given Observer to
 * it. Every variant first applies the shared generalTransformer. Some variants then parse String
 * items into a caller-given class with the Gson instance from RetrofitClient, and some adapt the
 * stream with a caller-given ObservableConverter. The subscription happens inside the transformer
 * at the moment compose runs, and the decorated Observable is also returned. Subscribing to that
 * return value again starts a second, separate subscription to the same chain.
 */
package com.pelvaren.http;

import android.text.TextUtils;

import com.pelvaren.http.entity.BaseResponse;
import com.pelvaren.http.observers.BaseObserver;
import com.pelvaren.http.transformer.ErrorTransformer;
import com.pelvaren.http.transformer.GeneralTransformer;
import com.pelvaren.http.transformer.ResponseTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * <pre>
 * 网络请求辅助类。
 *
 * 使用  {@link io.reactivex.Observable#compose} 方法将Observable作为参数传入，经默认装饰器转换后订阅。
 * </pre>
 */
public class NetworkHelper {

    /**
     * Raw-typed shared instances, one of each kind, reused by every call instead of being built
     * per request.
     */
    public static final ObservableTransformer responseTransformer
            = new ResponseTransformer<>();

    public static final ObservableTransformer errorTransformer
            = new ErrorTransformer<>();
    /**
     * 默认的Observable装饰器。
     */
    public static final ObservableTransformer generalTransformer
            = new GeneralTransformer<>();

    /**
     * 经默认装饰器转换后直接订阅。
     */
    public static <T> ObservableTransformer<T, T> subscribeOnly(Observer<T> observer) {
        return upstream -> {
            //noinspection unchecked
            Observable<T> observable = upstream.compose((ObservableTransformer<? super T, ? extends T>) generalTransformer);
            observable.subscribe(observer);
            return observable;
        };
    }

    /**
     * 经默认装饰器转换，再使用转换器转换后订阅
     *
     * @param <T>      数据类型
     * @param observer 订阅者
     * @return 转换后的Observable
     */
    public static <A, B, T> ObservableTransformer<T, T> subscribeWithConverter(ObservableConverter<A, B> observableConverter,
                                                                               Observer<T> observer) {
        return upstream -> {
            //noinspection unchecked
            Observable<T> observable = (Observable<T>) upstream.compose(generalTransformer)
                    .as(observableConverter);
            observable.subscribe(observer);
            return observable;
        };
    }

    /**
     * 获取自定义数据类型的Observable
     *
     * @param clazz 自定义的数据类型
     * @param <T>   上游数据的类型
     * @return 自定义数据类型的Observable
     */
    public static <A, B, T> ObservableTransformer<T, BaseResponse> subscribeAndParse(Class clazz,
                                                                                     ObservableConverter<A, B> observableConverter,
                                                                                     Observer<BaseResponse> observer) {
        return upstream -> {
            //noinspection unchecked
            Observable<BaseResponse> observable = (Observable<BaseResponse>) upstream.compose(generalTransformer)
                    .map(new Function<String, BaseResponse>() {

                        @Override
                        public BaseResponse apply(@NonNull String baseResponseEntity) throws Exception {
                            // Null or empty text yields null without reaching Gson. Other text is
                            // parsed into clazz and cast to BaseResponse, so clazz has to be
                            // BaseResponse or a subclass of it.
                            if (TextUtils.isEmpty(baseResponseEntity)) return null;
                            return (BaseResponse) RetrofitClient.getGson().fromJson(baseResponseEntity, clazz);
                        }

                    }).as(observableConverter);
            observable.subscribe(observer);
            return observable;
        };
    }

    /**
     * 获取自定义数据类型的Observable
     *
     * @param clazz 自定义的数据类型
     * @param <T>   上游数据的类型
     * @return 自定义数据类型的Observable
     */
    @Deprecated
    public static <T> ObservableTransformer<T, BaseResponse> subscribeParsed(Class clazz,
                                                                             BaseObserver<BaseResponse> observer) {
        return upstream -> {
            //noinspection unchecked
            Observable<BaseResponse> observable = upstream.compose(generalTransformer)
                    .map(new Function<String, Object>() {

                        @Override
                        public Object apply(@NonNull String baseResponseEntity) throws Exception {
                            if (TextUtils.isEmpty(baseResponseEntity)) return null;
                            return RetrofitClient.getGson().fromJson(baseResponseEntity, clazz);
                        }

                    });
            // Unlike subscribeAndParse, no converter is applied, so the observer receives the
            // parsed objects directly.
            observable.subscribe(observer);
            return observable;
        };
    }

}
