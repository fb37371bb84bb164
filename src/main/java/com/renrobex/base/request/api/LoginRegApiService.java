/*
 * Declares the Retrofit endpoints behind LoginRegApiRepository. Each method takes a header map and
 * a parameter map and returns an RxJava Observable of HttpResult. POST methods send the parameter
 * map as the request body. Every path starts with "/", so Retrofit resolves it against the host
 * root of the base URL and drops any path the base URL carries.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.renrobex.base.request.entity.login.RegisterEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginRegApiService extends BaseApiService {
    @POST("/selroren/user/login/usernameAndpassword")
    Observable<HttpResult<LoginEntity>> loginByUsername(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> param);

    @POST("/selroren/user/login/mobile")
    Observable<HttpResult<LoginEntity>> loginByMobile(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> param);

    @POST("/selroren/user/login/register")
    Observable<HttpResult<RegisterEntity>> register(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> param);

    /**
     * The only GET here; each entry of the query map becomes one query parameter, so nothing is
     * sent in a body.
     */
    @GET("/selroren/user/login/getVerificationCode")
    Observable<HttpResult> getVerificationCode(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> param);

    /**
     * Returns a raw HttpResult, so callers get no typed payload.
     */
    @POST("/selroren/station/info/complement")
    Observable<HttpResult> completeStationInfo(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> param);

    @POST("/selroren/user/updatePassword")
    Observable<HttpResult> updatePassword(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> param);

}
