/*
 * Connects one WeChat login request to a caller's callback through a shared instance. sendAuthReq
 * stores the listener in a soft-reference wrapper and then sends the request. onResp runs when the
 * WeChat SDK delivers a response to this handler. It turns the error code into a success code or
 * an AuthLoginResultFailType and then drops the listener. isRequest reports whether a listener
 * that can still be reached is waiting.
 */
package com.pelvaren.umeng.auth;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WechatAuthLoginAPI implements IWXAPIEventHandler {

    /**
     * The holder class creates the instance only when getInstance first touches it.
     */
    public static class SingletonHolder {
        private static final WechatAuthLoginAPI mInstance = new WechatAuthLoginAPI();

        private SingletonHolder() {
        }
    }

    /**
     * There is only one slot, so a second sendAuthReq made before the response replaces the first
     * listener, and the first never hears back.
     */
    private OnAuthLoginListenerWrapper onAuthLoginListenerWrapper;

    /**
     * 微信回调
     *
     * @param baseReq req
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 微信回调
     *
     * @param baseResp resp
     */
    @Override
    public void onResp(BaseResp baseResp) {

        // 过滤非法请求
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH)
            return;

        // 未注册,取消
        if (onAuthLoginListenerWrapper == null || onAuthLoginListenerWrapper.get() == null)
            return;

        // 处理
        switch (baseResp.errCode) {
            // The COMMAND_SENDAUTH check above is what lets this cast to SendAuth.Resp hold.
            case BaseResp.ErrCode.ERR_OK:
                SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
                onAuthLoginListenerWrapper.get().onAuthLoginSuccess(resp.code, resp.state);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                onAuthLoginListenerWrapper.get().onAuthLoginFailure(AuthLoginResultFailType.AUTH_CANCEL);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                onAuthLoginListenerWrapper.get().onAuthLoginFailure(AuthLoginResultFailType.AUTH_DENIED);

                break;
            case BaseResp.ErrCode.ERR_BAN:
                onAuthLoginListenerWrapper.get().onAuthLoginFailure(AuthLoginResultFailType.AUTH_BAN);
                break;
            // Any other code, including ones not named above, is reported as AUTH_FAIL.
            default:
                onAuthLoginListenerWrapper.get().onAuthLoginFailure(AuthLoginResultFailType.AUTH_FAIL);
                break;
        }

        // The listener is cleared only after a handled auth response; the early returns above
        // leave it in place.
        onAuthLoginListenerWrapper = null;

    }

    /**
     * 登录
     *
     * @param wechatAuthReq        参数
     * @param onAuthLoginListener callback
     */
    public void sendAuthReq(WechatAuthReq wechatAuthReq, OnAuthLoginListener onAuthLoginListener) {

        // A null request fails at once with AUTH_INIT and leaves any pending listener untouched.
        if (wechatAuthReq == null) {
            if (onAuthLoginListener != null)
                onAuthLoginListener.onAuthLoginFailure(AuthLoginResultFailType.AUTH_INIT);
            return;
        }

        // A null listener is still wrapped, so isRequest stays false and the response is ignored.
        onAuthLoginListenerWrapper = new OnAuthLoginListenerWrapper(onAuthLoginListener);

        wechatAuthReq.sendAuth();
    }

    public static WechatAuthLoginAPI getInstance() {
        return SingletonHolder.mInstance;
    }

    public boolean isRequest() {
        return onAuthLoginListenerWrapper != null && onAuthLoginListenerWrapper.get() != null;
    }

}
