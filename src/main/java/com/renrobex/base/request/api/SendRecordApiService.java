package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.reply.UserReplyChatEntity;
import com.renrobex.base.request.entity.reply.UserReplyEntity;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordListResult;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordResult;
import com.renrobex.base.request.entity.sendrecord.SendRecordBatchEntity;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 全部订单、发送历史、发货消息回复记录、发货记录详情
 */
public interface SendRecordApiService extends BaseApiService {

    /**
     * 全部发货订单明细列表
     */
    @POST("/selroren/send/record/all/detail/list")
    Observable<HttpResult<HttpSendRecordListResult<SendRecordDetailEntity>>> listAllSendDetails(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);

    /**
     * 用户发货消息回复记录详情（按月）
     */
    @POST("/selroren/msg/reply/v2/mobile/month")
    Observable<HttpResult<UserReplyChatEntity>> getReplyChatMonthly(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);

    /**
     * 发送记录详情列表（按发送记录ID）
     */
    @GET("/selroren/send/record/all/getBatchDetailById")
    Observable<HttpResult<HttpSendRecordResult<SendRecordDetailEntity>>> getBatchDetailById(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryMap);

    /**
     * 发送历史
     */
    @POST("/selroren/send/record/all/history")
    Observable<HttpResult<HttpSendRecordListResult<SendRecordDetailEntity>>> getSendHistory(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);

    /**
     * 发货消息回复发送
     */
    @POST("/selroren/msg/reply/send")
    Observable<HttpResult> sendMsgReply(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);

    /**
     * 删除发送失败的记录
     */
    @POST("/selroren/send/record/all/fail/delete")
    Observable<HttpResult<Object>> deleteFailedRecords(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);

    /**
     * 失败的入库记录列表
     */
    @POST("/selroren/stock/record/fail/list")
    Observable<HttpResult<HttpListResult<StockEntity>>> listFailedStocks(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);

    /**
     * 合并的发送记录明细
     */
    @GET("/selroren/send/record/all/getMergeDetail")
    Observable<HttpResult<List<SendRecordDetailEntity>>> getMergeDetail(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryMap);


    /**
     * 用户发货消息回复记录详情
     */
    @POST("/selroren/msg/reply/v2/mobile")
    Observable<HttpResult<UserReplyChatEntity>> getReplyChatByMobile(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);

    /**
     * 发送批次列表
     */
    @POST("/selroren/send/batch/v2/list")
    Observable<HttpResult<HttpListResult<SendRecordBatchEntity>>> listSendBatches(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);

    /**
     * 用户发货消息回复记录列表
     */
    @POST("/selroren/msg/reply/list")
    Observable<HttpResult<HttpListResult<UserReplyEntity>>> listUserReplies(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);
}
