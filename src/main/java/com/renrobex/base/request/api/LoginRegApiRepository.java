/*
 * Builds and sends the login, registration, verification-code, station-info and password-reset
 * requests. Every static method follows the same pipeline: it fills a fresh parameter map and
 * hands that map and a token to RequestUtils.buildRequestParams to get the header map. It then
 * gets a LoginRegApiService from RetrofitClient for the fixed base URL, calls the matching
 * endpoint with headers and params, and composes NetworkHelper.generalTransformer onto the
 * returned Observable. Only completeStationInfo passes a caller-supplied token; all the others
 * pass null.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.bgunutils.GunManager;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.renrobex.base.request.entity.login.RegisterEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.http.NetworkHelper;
import com.pelvaren.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginRegApiRepository {
    /**
     * Sends the push token stored in StorageUtils and the device details from GunManager along
     * with the credentials, and devType is always 1. All entries are put before buildRequestParams
     * is called, so the headers are built from the complete map.
     */
    public static Observable<HttpResult<LoginEntity>> loginByUsername(String username, String password){
        Map<String,Object> params=new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("devType", 1);
        params.put("token", StorageUtils.getUmengPushToken());
        params.put("detail", GunManager.getDeviceInfo());
        Map<String,Object> headers=RequestUtils.buildRequestParams(params,null);
        return RetrofitClient.getService("https://api.parcel-station.example",
                LoginRegApiService.class).loginByUsername(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Same body shape as loginByUsername, with the mobile number and code taking the place of
     * username and password.
     */
    public static Observable<HttpResult<LoginEntity>> loginByMobile(String mobile, String code){
        Map<String,Object> params=new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("devType", 1);
        params.put("token",  StorageUtils.getUmengPushToken());
        params.put("detail", GunManager.getDeviceInfo());
        Map<String,Object> headers=RequestUtils.buildRequestParams(params,null);
        return RetrofitClient.getService("https://api.parcel-station.example",
                LoginRegApiService.class).loginByMobile(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Unlike the two login calls, adds no devType, push token or device detail. The region value
     * is sent exactly as given.
     */
    public static Observable<HttpResult<RegisterEntity>> register(String mobile, String code, String password, int region){
        Map<String,Object> params=new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        params.put("region", region);
        Map<String,Object> headers=RequestUtils.buildRequestParams(params,null);
        return RetrofitClient.getService("https://api.parcel-station.example",
                LoginRegApiService.class).register(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * A null method falls back to 1 and a null type to 2; for example, sendVerifyCode(m, null,
     * null) sends type=1 and msgType=2. These params go out as a query string, because the service
     * declares this call as a GET.
     */
    public static Observable<HttpResult> sendVerifyCode(String mobile, Enums.VerifyCodeMethod method, Enums.VerifyCodeType type){
        Map<String,Object> params=new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", method==null? 1: method.getValue());
        params.put("msgType", type==null? 2: type.getValue());
        Map<String,Object> headers=RequestUtils.buildRequestParams(params,null);
        return RetrofitClient.getService("https://api.parcel-station.example",
                LoginRegApiService.class).getVerificationCode(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * Copies the caller's entries into a new map, so a null param sends an empty body. The token
     * argument is passed straight to buildRequestParams instead of null.
     */
    public static Observable<HttpResult> completeStationInfo(Map<String,Object> param, String token){
        Map<String,Object> params=new HashMap<>();
        if(param!=null){
            params.putAll(param);
        }
        Map<String,Object> headers=RequestUtils.buildRequestParams(params,token);
        return RetrofitClient.getService("https://api.parcel-station.example",
                LoginRegApiService.class).completeStationInfo(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }
    /**
     * Goes to the service's updatePassword endpoint, with the same three fields a registration
     * sends apart from region.
     */
    public static Observable<HttpResult> resetPassword(String mobile, String code, String password){
        Map<String,Object> params=new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        Map<String,Object> headers=RequestUtils.buildRequestParams(params,null);
        return RetrofitClient.getService("https://api.parcel-station.example",
                LoginRegApiService.class).updatePassword(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }
}
