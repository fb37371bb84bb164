/*
 * Holds the settings for one WeChat authorization request, filled in by its Builder, and sends it
 * through the WeChat SDK. sendAuth creates an IWXAPI, registers appId with it, then sends a
 * SendAuth.Req carrying the scope and state.
 */
package com.pelvaren.umeng.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatAuthReq {

    private final static String TAG = "WechatAuthReq";
    private Activity mActivity;
    private String appId;
    private String scope = "snsapi_userinfo";
    private String state;

    /**
     * Null until sendAuth runs; each call replaces it with a new API object.
     */
    public IWXAPI mWXApi;

    public void sendAuth() {

        // 注册到微信
        mWXApi = WXAPIFactory.createWXAPI(mActivity, null);
        mWXApi.registerApp(appId);

        final SendAuth.Req req = new SendAuth.Req();
        // A null or empty scope falls back to snsapi_userinfo.
        req.scope = TextUtils.isEmpty(scope) ? "snsapi_userinfo" : scope;
        // The state goes out unchanged and comes back as the state argument of onAuthLoginSuccess.
        req.state = state;
        mWXApi.sendReq(req);

    }

    public static class Builder {

        private Activity activity;
        private String appId;
        /**
         * The builder has no scope setter, so every built request keeps this default.
         */
        private String scope = "snsapi_userinfo";
        private String state;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        /**
         * 生成实例
         */
        public WechatAuthReq create() {
            // Copies the builder fields as they are; a null activity or appId is not checked here.
            final WechatAuthReq wechatAuthReq = new WechatAuthReq();
            wechatAuthReq.mActivity = this.activity;
            wechatAuthReq.appId = this.appId;
            wechatAuthReq.scope = this.scope;
            wechatAuthReq.state = this.state;
            return wechatAuthReq;
        }

    }

    public String getAppId() {
        return appId;
    }
}
