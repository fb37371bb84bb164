/*
 * Singleton front for Alipay payment and authorization. Each method first checks that the request
 * carries the string it needs, and if not, reports PAY_INIT or AUTH_INIT at once. Otherwise it
 * attaches the listener to the request and starts it, and the result arrives later on the main
 * thread through the request's handler.
 */
package com.pelvaren.pay.alipay;

import android.text.TextUtils;

import com.pelvaren.pay.AuthLoginResultFailType;
import com.pelvaren.pay.OnAuthLoginListener;
import com.pelvaren.pay.OnPayListener;
import com.pelvaren.pay.PayResultFailType;

public class AliPayAPI {

    /** 单例对象持有类 */
    public static class SingletonHolder {
        public static final AliPayAPI INSTANCE = new AliPayAPI();

        public static AliPayAPI getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例对象
     */
    public static AliPayAPI getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 支付宝支付
     *
     * @param req      支付宝支付req
     * @param listener OnPayListener
     */
    public void pay(AliPayReq req, OnPayListener listener) {
        // 检查参数
        if (req == null || TextUtils.isEmpty(req.getOrderInfo())) {
            // This failure is delivered synchronously on the caller's thread, unlike the result of
            // a started payment. With a null listener, the rejected request is dropped silently.
            if (listener != null) {
                listener.onPayFailed(PayResultFailType.PAY_INIT);
            }
            return;
        }
        // The listener must be attached before startPay, because the request's handler reads it
        // when the result message is handled.
        req.setPayListener(listener);
        req.startPay();
    }

    /**
     * 支付宝授权登录
     *
     * @param req      支付宝授权登录req
     * @param listener 授权登录回调
     */
    public void authLogin(AliPayReq req, OnAuthLoginListener listener) {

        // 检查参数
        if (req == null || TextUtils.isEmpty(req.getAuthInfo())) {
            // Example: a request built with Builder.orderInfo alone has authInfo null, so it is
            // rejected here with AUTH_INIT.
            if (listener != null) {
                listener.onAuthLoginFailed(AuthLoginResultFailType.AUTH_INIT);
            }
            return;
        }
        req.setAuthListener(listener);
        req.startAuth();
    }
}
