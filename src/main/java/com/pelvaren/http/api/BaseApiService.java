package com.pelvaren.http.api;

import android.text.TextUtils;

import com.pelvaren.http.NetworkHelper;
import com.pelvaren.http.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 默认的网络请求接口抽象 不再定义具体的网络请求方法，只在接口中定义辅助的处理方法
 * </p>
 */
public interface BaseApiService {
    /**
     * 解析响应
     *
     * @param bodyObservable 网络响应结果封装
     * @param t              解析目标类型
     * @return 解析为目标类型的 Observable
     */
    static  <T> Observable parseResponse(Observable bodyObservable,
                                               final Class<T> t) {
        // The scheduler is read here, while the chain is being built, not at subscribe time.
        return bodyObservable
                .subscribeOn(RetrofitClient.getScheduler().getIoScheduler()) // io 调度器
                .compose(NetworkHelper.responseTransformer) // 网络请求错误转换
                // 空响应不发射数据直接完成，目标为 String 时直接返回，否则用 Gson 解析
                .flatMap((Function<String, Observable<T>>) response -> {
                    // An empty body completes the stream without any onNext, so callers expecting
                    // exactly one item get only onComplete.
                    if (TextUtils.isEmpty(response)) {
                        return Observable.empty();
                    }
                    // A String target returns the raw body unparsed. If Gson returns null, for
                    // example for the JSON text null, Observable.just throws, and the error
                    // reaches errorTransformer.
                    return Observable.just(response instanceof String && String.class.isAssignableFrom(t) ? (T) response : RetrofitClient.getGson().fromJson(response, t));
                })
                .compose(NetworkHelper.errorTransformer) // 解析错误转换
                .observeOn(RetrofitClient.getScheduler().getMainScheduler()); // 主线程调度器
    }

    /**
     * 对Map<String, Object> 为 null 时处理为 new HashMap
     *
     * @param params 目标Map
     * @return Map<String, Object>
     */
    static  Map<String, Object> orEmptyParams(Map<String, Object> params) {
        // A new mutable map is returned for null only. A non-null map is returned as it is, not
        // copied.
        return params == null ? new HashMap<>() : params;
    }
}
