/*
 * Wraps each welfare endpoint of WelfareService in a static method that assembles the request and
 * returns the RxJava stream for the caller to subscribe to. Every method follows the same order:
 * fill a fresh body map, pass it with the user token from StorageUtils to
 * RequestUtils.buildRequestParams to get the header map, get the service from RetrofitClient for
 * the fixed base URL, call the endpoint and apply NetworkHelper.generalTransformer. The class
 * keeps no state, and only receiveUsageGift and exchangeAward put fields into the body.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
import com.renrobex.base.request.entity.welfare.WelfareAccountEntity;
import com.renrobex.base.request.entity.welfare.WelfareDailyEntity;
import com.renrobex.base.request.entity.welfare.WelfareNewTaskEntity;
import com.renrobex.base.request.entity.welfare.WelfareNewUsageEntity;
import com.renrobex.base.request.entity.welfare.WelfareRewardEntity;
import com.renrobex.base.request.entity.welfare.WelfareRewardExRecordEntity;
import com.renrobex.base.request.entity.welfare.WelfareSignInfoEntity;
import com.renrobex.base.request.entity.welfare.WelfareUpdateResultEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.http.NetworkHelper;
import com.pelvaren.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：福利相关接口实现
 */
public class WelfareRepository {

    /**
     * 获取福利账号信息
     */
    public static Observable<HttpResult<WelfareAccountEntity>> getWelfareAccount() {
        // A new map per call keeps requests from sharing fields; it has to be complete before the
        // next step, because buildRequestParams is handed this same map.
        Map<String, Object> bodyMaps = new HashMap<>();
        // The token is read from StorageUtils each time the method runs rather than held by this
        // class, so the header uses whatever token it returns at that moment.
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        // Each method asks RetrofitClient for WelfareService with this same base URL, and the
        // result passes through the shared generalTransformer, so callers receive the transformed
        // stream rather than the raw Retrofit Observable.
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .getAccount(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取每日福利
     */
    public static Observable<HttpResult<WelfareDailyEntity>> getDailyBenefit() {
        // No fields are put, so the map handed to buildRequestParams and sent as the body is empty
        // unless that helper adds entries to it.
        Map<String, Object> bodyMaps = new HashMap<>();
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .listDailyBenefit(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取签到信息
     */
    public static Observable<HttpResult<WelfareSignInfoEntity>> getSignInInfo() {
        Map<String, Object> bodyMaps = new HashMap<>();
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .listSignInInfo(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 领取累计使用天数奖励
     */
    public static Observable<HttpResult<WelfareUpdateResultEntity>> receiveUsageGift(int grade) {
        Map<String, Object> bodyMaps = new HashMap<>();
        // The grade is boxed to an Integer under the key grade; nothing here checks its range, so
        // zero or a negative value reaches the server as given.
        bodyMaps.put("grade", grade);
        // This call comes after the put, so the header is built from a body that already holds the
        // grade.
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .receiveUsageGift(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 获取累计使用天数内容
     */
    public static Observable<HttpResult<WelfareNewUsageEntity>> getUsageGifts() {
        Map<String, Object> bodyMaps = new HashMap<>();
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .listUsageGifts(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }


    /**
     * 功能描述：获取新手任务内容
     */
    public static Observable<HttpResult<WelfareNewTaskEntity>> getNewUserTasks() {
        Map<String, Object> bodyMaps = new HashMap<>();
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .listNewUserTasks(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 功能描述：兑换奖励
     *
     * @param awardId 奖励id
     */
    public static Observable<HttpResult<WelfareUpdateResultEntity>> exchangeAward(int awardId) {
        Map<String, Object> bodyMaps = new HashMap<>();
        // The awardId is sent unchecked as an Integer, and it is put before the header is built
        // for the same reason as grade in receiveUsageGift.
        bodyMaps.put("awardId", awardId);
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .exchangeAward(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 功能描述：查询兑换记录
     */
    public static Observable<HttpResult<HttpListResult<WelfareRewardExRecordEntity>>> getAwardExchangeRecords() {
        // No page or size fields are put, so the HttpListResult returned depends only on the
        // header and an empty body.
        Map<String, Object> bodyMaps = new HashMap<>();
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .listAwardExchangeRecords(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 功能描述：查询奖励列表
     */
    public static Observable<HttpResult<HttpListResult<WelfareRewardEntity>>> getAwards() {
        Map<String, Object> bodyMaps = new HashMap<>();
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .listAwards(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 功能描述：签到
     */
    public static Observable<HttpResult<WelfareUpdateResultEntity>> signIn() {
        // The request carries only the token-based header and an empty body; the reply has the
        // same WelfareUpdateResultEntity type as exchangeAward and receiveUsageGift.
        Map<String, Object> bodyMaps = new HashMap<>();
        Map<String, Object> headerMap = RequestUtils.buildRequestParams(bodyMaps, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", WelfareService.class)
                .signIn(headerMap, bodyMaps)
                .compose(NetworkHelper.generalTransformer);
    }
}
