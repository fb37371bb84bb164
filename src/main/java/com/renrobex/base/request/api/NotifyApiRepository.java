/*
 * Wraps the charge-count, batch-send, notification-stock, resend and send-type configuration calls
 * of NotifyApiService as static helpers. Each helper fills a parameter map, hands it with the
 * stored API token to RequestUtils.buildRequestParams to get the header map, then gets the service
 * from RetrofitClient for the same base URL. It applies NetworkHelper.generalTransformer to the
 * resulting Observable. No state is kept between calls, and the token is read from StorageUtils on
 * each call, so it has to be stored before a helper runs.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.config.NotifyValidateEntity;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.base.request.entity.notify.ChargeCountRequestEntity;
import com.renrobex.base.request.entity.notify.NotifyListEntity;
import com.renrobex.base.request.entity.notify.NotifyResendEntity;
import com.renrobex.base.request.entity.notify.NotifyStockEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.http.NetworkHelper;
import com.pelvaren.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers and no instance fields.
 */
public class NotifyApiRepository {
    /**
     * 统计发送条数余额等
     * @param chargeCountRequestEntity
     * @return
     */
    public static Observable<HttpResult<ChargeCountDataEntity>> getChargeCount(ChargeCountRequestEntity chargeCountRequestEntity) {
        Map<String, Object> params = new HashMap<>();
        // A null request still makes the call, with an empty body map, instead of throwing.
        if (chargeCountRequestEntity != null) {
            params.put("ids", chargeCountRequestEntity.getIds());
            params.put("isMerge", chargeCountRequestEntity.getIsMerge());
            // getSendType() must not be null, because getValue() is called on it, and the body
            // carries that value instead of the sendType object.
            params.put("sendType", chargeCountRequestEntity.getSendType().getValue());
            params.put("sourceCount", chargeCountRequestEntity.getSourceCount());
            params.put("templateInfo", chargeCountRequestEntity.getTemplateInfo());
        }

        // The header map is built from params together with the current token, so every body entry
        // has to be in params before this call.
        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        // Every NotifyApiService path starts with a slash, so it replaces any path in this base
        // URL and keeps only the host.
        return RetrofitClient.getService("https://api.example", NotifyApiService.class)
                .fetchChargeCount(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 统计发送条数余额等
     * @param chargeCountRequestEntity
     * @return
     */
    public static Observable<HttpResult<ChargeCountDataEntity>> getChargeCountV2(ChargeCountRequestEntity chargeCountRequestEntity) {
        // Builds the same body as getChargeCount but posts it to addBatchSend, the v2 batch add
        // path, and reads the response as the same ChargeCountDataEntity.
        Map<String, Object> params = new HashMap<>();
        if (chargeCountRequestEntity != null) {
            params.put("ids", chargeCountRequestEntity.getIds());
            params.put("isMerge", chargeCountRequestEntity.getIsMerge());
            params.put("sendType", chargeCountRequestEntity.getSendType().getValue());
            params.put("sourceCount", chargeCountRequestEntity.getSourceCount());
            params.put("templateInfo", chargeCountRequestEntity.getTemplateInfo());
        }

        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.example", NotifyApiService.class)
                .addBatchSend(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<NotifyStockEntity>> getNotificationStock(int msgSendStatus, Map<String, Object> paramMap) {
        Map<String, Object> params = new HashMap<>();
        // msgSendStatus is put before paramMap is merged, so a msgSendStatus key in paramMap wins:
        // status 1 with paramMap {msgSendStatus=2} sends 2.
        params.put("msgSendStatus", msgSendStatus);
        if (paramMap != null) {
            params.putAll(paramMap);
        }

        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.example", NotifyApiService.class)
                .fetchNotificationStockList(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<List<NotifyResendEntity>>> getResendList(List<Integer> ids) {

        // The ids list itself is the JSON body, so headers are built from an empty map, and
        // Retrofit throws IllegalArgumentException for a null body such as a null ids list.
        Map<String, Object> headers = RequestUtils.buildRequestParams(new HashMap<>(), StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.example", NotifyApiService.class)
                .fetchResendList(headers, ids)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<List<NotifyListEntity>>> updateMsgSendStatus(List<Integer> ids) {

        // Same pattern as getResendList, with an empty map for the headers and the ids list as the
        // body, so ids must not be null.
        Map<String, Object> headers = RequestUtils.buildRequestParams(new HashMap<>(), StorageUtils.getUserTokenApi());

        return RetrofitClient.getService("https://api.example", NotifyApiService.class)
                .updateMsgSendStatus(headers, ids)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<NotifySettingEntity>> addNotifyConfig(Map<String, Object> parasMap) {
        // The caller's map is copied into a new HashMap, so a null argument gives an empty body
        // and the map sent is never the caller's own object.
        Map<String, Object> params = new HashMap<>();
        if (parasMap != null) {
            params.putAll(parasMap);
        }

        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", NotifyApiService.class)
                .addNotifyConfig(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<NotifySettingEntity>> getNotifyConfig() {
        // Takes no parameters, so the body is an empty map and the headers are built from the
        // token and that empty map.
        HashMap<String, Object> params = new HashMap<>();

        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", NotifyApiService.class)
                .fetchNotifyConfig(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<NotifySettingEntity>> updateNotifyConfig(Map<String, Object> parasMap) {
        // Same copy-and-send steps as addNotifyConfig, posted to the config update path.
        Map<String, Object> params = new HashMap<>();
        if (parasMap != null) {
            params.putAll(parasMap);
        }

        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", NotifyApiService.class)
                .updateNotifyConfig(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    public static Observable<HttpResult<NotifyValidateEntity>> validateNotifyParam(Map<String, Object> parasMap) {
        // Same copy-and-send steps as addNotifyConfig, posted to the parameter validation path and
        // read as NotifyValidateEntity.
        Map<String, Object> params = new HashMap<>();
        if (parasMap != null) {
            params.putAll(parasMap);
        }

        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", NotifyApiService.class)
                .validateNotifyParam(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }
}
