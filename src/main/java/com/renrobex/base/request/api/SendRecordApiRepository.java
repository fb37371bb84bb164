/*
 * Builds the request maps for the send-record, reply-chat and failed-stock endpoints of
 * SendRecordApiService and returns the resulting Observables. Each static method fills a fresh
 * HashMap of parameters and derives a header map from that finished map plus the stored user token
 * through RequestUtils.buildRequestParams. It then gets the service from RetrofitClient and passes
 * the call through NetworkHelper.generalTransformer. The same parameter map is sent as the request
 * body or, for the two GET endpoints, as query parameters. No state is kept between calls, and a
 * request is sent only once the caller subscribes.
 */
package com.renrobex.base.request.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
import com.renrobex.base.request.entity.reply.UserReplyChatEntity;
import com.renrobex.base.request.entity.reply.UserReplyEntity;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordListResult;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordResult;
import com.renrobex.base.request.entity.sendrecord.SendRecordBatchEntity;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.http.NetworkHelper;
import com.pelvaren.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部订单、发送历史、发货消息回复记录、发货记录详情
 */
public class SendRecordApiRepository {

    /**
     * 用户发货消息回复记录列表
     */
    public static Observable<HttpResult<HttpListResult<UserReplyEntity>>> listUserReplies(Map<String, Object> condition, int page) {
        // Defaults go in before the caller's condition so the condition can override them, because
        // putAll replaces existing keys. For example, condition {"pageSize": 50} sends pageSize 50
        // instead of 20, while a null condition leaves only isReply 1, page and pageSize 20.
        Map<String, Object> params = new HashMap<>();
        params.put("isReply", 1);
        params.put("page", page);
        params.put("pageSize", 20);
        if (condition != null) {
            params.putAll(condition);
        }
        // Runs after the merge so it works on the combined map, including keys that came from the
        // caller's condition, and before the header is built so the header and the body are
        // derived from the same entries.
        FilterEntityHelper.normalizeStockStatusFilter(params);
        // Built only after params is complete; a key put into params after this line would still
        // go out in the body, but the header would have been derived without it.
        Map<String, Object> header = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class).listUserReplies(header, params).compose(NetworkHelper.generalTransformer);
    }

    /**
     * 用户发货消息回复记录详情
     */
    public static Observable<HttpResult<UserReplyChatEntity>> getReplyChat(int id, @NonNull String mobile, int page) {
        // Uses the same page size of 20 as the reply list but sends no month key; that absence and
        // the different endpoint are what separate it from getReplyChatByMonth.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("mobile", mobile);
        params.put("page", page);
        params.put("pageSize", 20);

        Map<String, Object> header = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class).getReplyChatByMobile(header, params).compose(NetworkHelper.generalTransformer);
    }

    /**
     * 用户发货消息回复记录详情（月份为空时不按月查询）
     */
    public static Observable<HttpResult<UserReplyChatEntity>> getReplyChatByOptionalMonth(int id, @NonNull String mobile, @Nullable String month, int page) {
        // Only null selects the query without a month; any non-null month string, even an empty
        // one, goes to the monthly endpoint.
        if (month == null) {
            return getReplyChat(id, mobile, page);
        } else {
            return getReplyChatByMonth(id, mobile, month, page);
        }
    }

    /**
     * 用户发货消息回复记录详情（按月）
     */
    public static Observable<HttpResult<UserReplyChatEntity>> getReplyChatByMonth(int id, @NonNull String mobile, @NonNull String month, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("mobile", mobile);
        params.put("page", page);
        params.put("pageSize", 20);
        // The month string is sent exactly as given, with no format check in this method.
        params.put("month", month);

        Map<String, Object> header = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class).getReplyChatMonthly(header, params).compose(NetworkHelper.generalTransformer);
    }

    /**
     * 发送发货消息回复
     */
    public static Observable<HttpResult<UserReplyChatEntity>> sendReply(String mobile, String replyContent) {
        // No paging keys are added here, so the body carries only the mobile and the reply text,
        // the latter under the key content.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("content", replyContent);

        Map<String, Object> header = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class).sendMsgReply(header, params).compose(NetworkHelper.generalTransformer);
    }

    /**
     * 删除发送失败的记录
     */
    public static Observable<HttpResult<Object>> deleteFailedSendRecords(List<Integer> idList) {
        Map<String, Object> params = new HashMap<>();
        // The list object itself is stored under ids and sent as given; this method does not check
        // whether it is empty or null.
        params.put("ids", idList);

        Map<String, Object> header = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class).deleteFailedRecords(header, params).compose(NetworkHelper.generalTransformer);
    }

    /**
     * 发货记录详情
     */
    public static Observable<HttpResult<HttpSendRecordResult<SendRecordDetailEntity>>> getSendRecordBatchDetail(int sendId,
                                                                                                                @Nullable Enums.MsgStatus msgStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("sendId", sendId);
        // msgStatus is left out both when it is null and when it is UNSENT, so those two cases
        // send the same request with only sendId. Any other status adds its getValue() result.
        if (msgStatus != null && msgStatus != Enums.MsgStatus.UNSENT) {
            params.put("msgStatus", msgStatus.getValue());
        }
        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        // getBatchDetailById is declared as a GET with a query map, so sendId and msgStatus travel
        // as query parameters rather than in a body.
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class)
                .getBatchDetailById(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 发送批次列表
     */
    public static Observable<HttpResult<HttpListResult<SendRecordBatchEntity>>> listSendBatches(Map<String, Object> condition, int page) {
        // Unlike listUserReplies and the two detail lists, this method makes no
        // normalizeStockStatusFilter pass, so the condition entries are sent exactly as merged.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 20);
        if (condition != null) {
            params.putAll(condition);
        }
        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class)
                .listSendBatches(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 全部发送记录明细列表
     */
    public static Observable<HttpResult<HttpSendRecordListResult<SendRecordDetailEntity>>> listSendRecordDetails(Map<String, Object> condition, int page) {
        // The defaults are placed first here as well, so a page or pageSize key in the condition
        // replaces the 20-per-page default.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 20);
        if (condition != null) {
            params.putAll(condition);
        }
        FilterEntityHelper.normalizeStockStatusFilter(params);
        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class)
                .listAllSendDetails(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 发送历史
     */
    public static Observable<HttpResult<HttpSendRecordListResult<SendRecordDetailEntity>>> listSendHistory(Map<String, Object> condition, int page) {
        // Builds the same map in the same order as listSendRecordDetails; only the service method
        // it calls differs.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 20);
        if (condition != null) {
            params.putAll(condition);
        }
        FilterEntityHelper.normalizeStockStatusFilter(params);
        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class)
                .getSendHistory(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * 按发送记录ID与手机号查询合并的发送明细
     */
    public static Observable<HttpResult<List<SendRecordDetailEntity>>> getMergedSendDetails(int sendId, String holdTailMobile) {
        // holdTailMobile is sent under the key mobile, and because getMergeDetail is a GET both
        // entries become query parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("sendId", sendId);
        params.put("mobile", holdTailMobile);

        Map<String, Object> header = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class).getMergeDetail(header, params).compose(NetworkHelper.generalTransformer);
    }

    /**
     * 失败的入库记录列表
     */
    public static Observable<HttpResult<HttpListResult<StockEntity>>> listFailedStocks(Map<String, Object> condition, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size is 10 here, not the 20 used by every other list method in this class,
        // although a pageSize in the condition still overrides it.
        params.put("pageSize", 10);
        if (condition != null) {
            params.putAll(condition);
        }
        Map<String, Object> headers = RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.example", SendRecordApiService.class)
                .listFailedStocks(headers, params).compose(NetworkHelper.generalTransformer);
    }
}
