/*
 * Builds and sends the message-list, mark-read and unread-count requests for the logged-in user.
 * Each method uses the same pipeline as the login repository, but always passes
 * StorageUtils.getUserTokenApi() to RequestUtils.buildRequestParams, so every request depends on
 * the stored user token. Responses pass through NetworkHelper.generalTransformer before reaching
 * the caller.
 */
package com.renrobex.base.request.api;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.RequestUtils;
import com.renrobex.base.request.entity.count.MessageUnReadEntity;
import com.renrobex.base.request.entity.message.MessageEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.http.NetworkHelper;
import com.pelvaren.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MessageApiRepository {

    /**
     * A null type or MessageType.NONE leaves out the "type" key, so no type filter is sent. The
     * page size is fixed at 10, and pageIndex is passed unchanged; for example, (NONE, 2) sends
     * {page=2, size=10}.
     */
    public static Observable<HttpResult<HttpListResult<MessageEntity>>> getMessagesByType(Enums.MessageType type,int pageIndex){
        Map<String,Object> params=new HashMap<>();
        if(type!=null && type!=Enums.MessageType.NONE){
            params.put("type",type.getValue());
        }
        params.put("page", pageIndex);
        params.put("size",10);
        Map<String,Object> headers= RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.parcel-station.example",
                MessageApiService.class).getMessagesByType(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * The body carries only the message id.
     */
    public static  Observable<HttpResult<Object>> markMessageRead(int id){
        Map<String,Object> params=new HashMap<>();
        params.put("id", id);
        Map<String,Object> headers= RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.parcel-station.example",
                MessageApiService.class).markMessageRead(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Sends an empty map, which still goes through buildRequestParams so the headers come out of
     * the same path; as a GET query map it adds no parameters.
     */
    public static Observable<HttpResult<MessageUnReadEntity>> getUnreadCount() {
        HashMap<String,Object> params=new HashMap<>();
        Map<String,Object> headers= RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.parcel-station.example",
                MessageApiService.class).getUnreadCount(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }

    /**
     * Like getUnreadCount, it starts from an empty map, but the service posts this map as the
     * body.
     */
    public static Observable<HttpResult<Object>> markAllMessagesRead() {
        HashMap<String,Object> params=new HashMap<>();
        Map<String,Object> headers= RequestUtils.buildRequestParams(params, StorageUtils.getUserTokenApi());
        return RetrofitClient.getService("https://api.parcel-station.example",
                MessageApiService.class).markAllMessagesRead(headers, params)
                .compose(NetworkHelper.generalTransformer);
    }
}
