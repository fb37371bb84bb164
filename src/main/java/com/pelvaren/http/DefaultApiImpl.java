/*
 * Implements the older request interface by forwarding each verb to the default service of
 * RetrofitManager's default manager. The raw result is then passed to BaseApiService.parseResponse
 * with the requested class. The service is looked up again on every call, and each params and
 * header map goes through BaseApiService.orEmptyParams first.
 */
package com.pelvaren.http;

import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import okhttp3.RequestBody;

@Deprecated
public class DefaultApiImpl implements DefaultApi {

    /**
     * Declared to return a raw Observable, so the element type goes unchecked at compile time;
     * callers depend on parseResponse emitting instances of clazz.
     */
    @Override
    public <T> Observable requestGet(Class<T> clazz, String url, Map<String, Object> params,
                                     Map<String, Object> header) {
        return BaseApiService.parseResponse(RetrofitManager.getDefaultManager().getDefaultApiService()
                .getQuery(url, BaseApiService.orEmptyParams(params), BaseApiService.orEmptyParams(header)), clazz);
    }

    @Override
    public <T> Observable requestPost(Class<T> clazz, String url, Map<String, Object> params,
                                      Map<String, Object> header) {
        return BaseApiService.parseResponse(RetrofitManager.getDefaultManager().getDefaultApiService()
                .postForm(url, BaseApiService.orEmptyParams(params), BaseApiService.orEmptyParams(header)), clazz);
    }

    @Override
    public <T> Observable requestPut(Class<T> clazz, String apiAddress, Map<String, Object> params,
                                     Map<String, Object> header) {
        return BaseApiService.parseResponse(RetrofitManager.getDefaultManager().getDefaultApiService()
                .putForm(apiAddress, BaseApiService.orEmptyParams(params), BaseApiService.orEmptyParams(header)), clazz);
    }

    @Override
    public <T> Observable requestPostBody(Class<T> clazz, String apiAddress, @NonNull RequestBody body, Map<String, Object> header) {
        // The body is passed as given; only header goes through orEmptyParams here.
        return BaseApiService.parseResponse(RetrofitManager.getDefaultManager().getDefaultApiService()
                .postBodyWithHeaders(apiAddress, body, BaseApiService.orEmptyParams(header)), clazz);
    }

    @Override
    public <T> Observable requestDelete(Class<T> clazz, String url, Map<String, Object> params,
                                        Map<String, Object> header) {
        return BaseApiService.parseResponse(RetrofitManager.getDefaultManager().getDefaultApiService()
                .deleteResource(url, BaseApiService.orEmptyParams(params), BaseApiService.orEmptyParams(header)), clazz);
    }

}
