/*
 * Declares the generic Retrofit endpoints that RetrofitManager pre-caches for every base URL, each
 * taking its target as an @Url argument and returning the raw ResponseBody as an RxJava
 * Observable. A full URL passed in replaces the base URL, while a relative one is resolved against
 * it. Header and parameter maps are given per call and are sent alongside whatever the client's
 * interceptors add.
 */
package com.pelvaren.http.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * <p>
 * 默认的网络请求接口定义
 * </p>
 */
public interface DefaultApiService extends BaseApiService {
    @POST
    Observable<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    /**
     * Each partMap entry becomes its own named part next to the prebuilt parts list; Retrofit
     * rejects a null value in any of these maps.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadMultipart(@Url String url, @PartMap Map<String, Object> partMap, @HeaderMap Map<String, Object> headers, @Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);

    @FormUrlEncoded
    @PUT
    Observable<ResponseBody> putForm(@Url String url, @FieldMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);

    @POST
    Observable<ResponseBody> postBodyWithHeaders(@Url String url, @Body RequestBody body, @HeaderMap Map<String, Object> headers);

    @GET
    Observable<ResponseBody> getQuery(@Url String url, @QueryMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);

    @DELETE
    Observable<ResponseBody> deleteResource(@Url String url, @QueryMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);

    @Streaming
    @GET
    Observable<ResponseBody> downloadRange(@Header("RANGE") String range, @Url String url);
}
