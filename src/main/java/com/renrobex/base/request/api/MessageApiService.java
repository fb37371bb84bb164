/*
 * Declares the Retrofit endpoints for notice messages. Each method takes a header map plus a
 * parameter map and returns an Observable of HttpResult. POST calls send the map as the body, and
 * GET calls send it as query parameters.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.count.MessageUnReadEntity;
import com.renrobex.base.request.entity.message.MessageEntity;
import com.pelvaren.http.api.BaseApiService;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MessageApiService extends BaseApiService {

    /**
     * The payload nests a paged HttpListResult inside HttpResult; the page and size keys come from
     * the repository's parameter map.
     */
    @POST("/selroren/msg/notice/getMsgNoticeByType")
    Observable<HttpResult<HttpListResult<MessageEntity>>> getMessagesByType(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> param);

    @POST("/selroren/msg/notice/updateIsSee")
    Observable<HttpResult<Object>> markMessageRead(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> param);

    /**
     * Returns a single MessageEntity, and its lookup parameters travel in the query string.
     */
    @GET("/selroren/msg/notice/getMsgNoticeById")
    Observable<HttpResult<MessageEntity>> getMessageById(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> param);


    /**
     * Returns a MessageUnReadEntity, and works with an empty query map.
     */
    @GET("/selroren/msg/notice/getIsSeeCount")
    Observable<HttpResult<MessageUnReadEntity>> getUnreadCount(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> param);

    @POST("/selroren/msg/notice/updateIsSeeAll")
    Observable<HttpResult<Object>> markAllMessagesRead(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> param);
}
