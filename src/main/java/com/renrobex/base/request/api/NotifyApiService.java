/*
 * Declares the Retrofit endpoints that NotifyApiRepository calls for charge counting, batch
 * sending, notification stock listing, resend listing, message status updates and send-type
 * configuration. Every endpoint is a POST that takes a header map plus a JSON body, which is
 * either a key/value map or a bare list of integer ids. Each returns an RxJava Observable of
 * HttpResult.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.config.NotifyValidateEntity;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.base.request.entity.notify.NotifyResendEntity;
import com.renrobex.base.request.entity.notify.NotifyStockEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface NotifyApiService extends BaseApiService {
    /**
     * 统计发送条数等
     *
     * @param headers
     * @param paramMap
     * @return
     */
    @POST("/selroren/xbd/account/batch/chargeCount")
    Observable<HttpResult<ChargeCountDataEntity>> fetchChargeCount(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> paramMap);

    /**
     * Takes the same body shape as fetchChargeCount and returns the same ChargeCountDataEntity
     * type, but on the v2 batch add path.
     */
    @POST("/selroren/send/batch/v2/add")
    Observable<HttpResult<ChargeCountDataEntity>> addBatchSend(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> paramMap);

    @POST("/xbdyz/stock/record/v1/getNotification/list")
    Observable<HttpResult<NotifyStockEntity>> fetchNotificationStockList(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> params);

    /**
     * The body here and in updateMsgSendStatus is a JSON array of ids, not an object.
     */
    @POST("/selroren/send/record/all/resend/list")
    Observable<HttpResult<List<NotifyResendEntity>>> fetchResendList(@HeaderMap Map<String, Object> headers, @Body List<Integer> paramMap);

    /**
     * Uses the raw HttpResult, so the response data has no declared type.
     */
    @POST("/selroren/stock/record/updateMsgSendStatus")
    Observable<HttpResult> updateMsgSendStatus(@HeaderMap Map<String, Object> headers, @Body List<Integer> paramMap);


    @POST("/selroren/sendtype/config/add")
    Observable<HttpResult<NotifySettingEntity>> addNotifyConfig(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> paramMap);

    /**
     * Reading the configuration is a POST with a body map, not a GET, like the add and update
     * calls around it.
     */
    @POST("/selroren/sendtype/config/getConfigByUid")
    Observable<HttpResult<NotifySettingEntity>> fetchNotifyConfig(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> paramMap);

    @POST("/selroren/sendtype/config/update")
    Observable<HttpResult<NotifySettingEntity>> updateNotifyConfig(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> paramMap);

    @POST("/selroren/validate/param")
    Observable<HttpResult<NotifyValidateEntity>> validateNotifyParam(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> paramMap);


}
