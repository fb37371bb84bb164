/*
 * Static entry points that hand payment and login requests to the singleton WechatPayAPI,
 * AliPayAPI and WechatAuthLoginAPI objects. The caller's listener is passed through unchanged,
 * except for wechatAuthLogin, where it is adapted.
 */
package com.pelvaren.pay;

import com.pelvaren.pay.alipay.AliPayAPI;
import com.pelvaren.pay.alipay.AliPayReq;
import com.pelvaren.pay.wxapi.WechatPayAPI;
import com.pelvaren.pay.wxapi.WechatPayReq;
import com.pelvaren.umeng.auth.WechatAuthLoginAPI;
import com.pelvaren.umeng.auth.WechatAuthReq;

/**
 * 发起支付请求的api
 */
public class PayAPI {

    public static void wechatPay(WechatPayReq req, OnPayListener listener) {
        WechatPayAPI.getInstance().pay(req, listener);
    }

    @Deprecated
    public static void wechatAuthLogin(WechatAuthReq req, OnAuthLoginListener listener) {
        // Adapts WechatAuthLoginAPI's own listener type to this package's. The success state
        // string is dropped, and unionid is always passed as null.
        WechatAuthLoginAPI.getInstance().sendAuthReq(req, new com.pelvaren.umeng.auth.OnAuthLoginListener() {
            @Override
            public void onAuthLoginSuccess(String code, String state) {
                listener.onAuthLoginSuccess(code, null);
            }

            @Override
            public void onAuthLoginFailure(com.pelvaren.umeng.auth.AuthLoginResultFailType type) {
                // Only AUTH_CANCEL keeps its meaning. Every other failure type from the auth
                // package, whatever it is, becomes AUTH_FAIL.
                listener.onAuthLoginFailed(type == com.pelvaren.umeng.auth.AuthLoginResultFailType.AUTH_CANCEL
                        ? AuthLoginResultFailType.AUTH_CANCEL : AuthLoginResultFailType.AUTH_FAIL);
            }
        });
    }

    public static void aliPay(AliPayReq req, OnPayListener listener) {
        AliPayAPI.getInstance().pay(req, listener);
    }

    public static void aliPayAuthLogin(AliPayReq req, OnAuthLoginListener listener) {
        AliPayAPI.getInstance().authLogin(req, listener);
    }
}
