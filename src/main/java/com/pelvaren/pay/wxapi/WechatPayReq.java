package com.pelvaren.pay.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付请求参数（来自服务端下单结果）
 */
public class WechatPayReq {
    public Activity activity;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /**
     * 拉起微信支付；未安装微信或参数不合法时返回 false
     */
    public boolean send() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return api.sendReq(req);
    }

    public static class Builder {
        public final WechatPayReq req = new WechatPayReq();

        public Builder activity(Activity activity) {
            req.activity = activity;
            return this;
        }

        public Builder appId(String appId) {
            req.appId = appId;
            return this;
        }

        public Builder partnerId(String partnerId) {
            req.partnerId = partnerId;
            return this;
        }

        public Builder prepayId(String prepayId) {
            req.prepayId = prepayId;
            return this;
        }

        public Builder packageValue(String packageValue) {
            req.packageValue = packageValue;
            return this;
        }

        public Builder nonceStr(String nonceStr) {
            req.nonceStr = nonceStr;
            return this;
        }

        public Builder timeStamp(String timeStamp) {
            req.timeStamp = timeStamp;
            return this;
        }

        public Builder sign(String sign) {
            req.sign = sign;
            return this;
        }

        public WechatPayReq build() {
            return req;
        }
    }
}
