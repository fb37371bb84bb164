package com.pelvaren.pay.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信相关工具
 */
public class WxUtils {

    /**
     * 打开企业微信客服会话；未安装微信时返回 false
     */
    public static boolean openWorkCustomerService(Context context, String appId, String corpId, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = corpId;
        req.url = url;
        return api.sendReq(req);
    }
}
