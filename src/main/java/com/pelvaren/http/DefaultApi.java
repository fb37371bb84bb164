package com.pelvaren.http;

import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Each method returns an Observable of clazz. Which request is built and how params and headers
 * are sent is decided by the implementation.
 */
@Deprecated
public interface DefaultApi extends BaseApiService {

    /**
     * GET
     *
     * @param clazz   返回Bean
     * @param url    链接
     * @param params 参数
     * @param header 请求头
     * @return 数据
     */
    <T> Observable<T> requestGet(Class<T> clazz, String url,
                                 Map<String, Object> params,
                                 Map<String, Object> header);

    /**
     * POST
     *
     * @param clazz  返回Bean
     * @param url    链接
     * @param params 参数
     * @param header 请求头
     * @return 数据
     */
    <T> Observable<T> requestPost(Class<T> clazz, String url, Map<String, Object> params,
                                  Map<String, Object> header);

    /**
     * PUT
     *
     * @param clazz  返回Bean
     * @param apiAddress 链接
     * @param params 参数
     * @param header 请求头
     * @return 数据
     */
    <T> Observable<T> requestPut(Class<T> clazz, String apiAddress,
                                 Map<String, Object> params,
                                 Map<String, Object> header);

    /**
     * POST Body
     *
     * @param clazz  返回Bean
     * @param apiAddress 链接
     * @param body   body参数
     * @param header 请求头
     * @return 数据
     */
    <T> Observable<T> requestPostBody(Class<T> clazz, String apiAddress, RequestBody body,
                                      Map<String, Object> header);

    /**
     * DELETE
     *
     * @param clazz  返回Bean
     * @param apiAddress 链接
     * @param params 参数
     * @param header 请求头
     * @return 数据
     */
    <T> Observable<T> requestDelete(Class<T> clazz, String apiAddress,
                                    Map<String, Object> params,
                                    Map<String, Object> header);

}
