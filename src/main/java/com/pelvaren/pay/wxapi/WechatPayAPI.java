package com.pelvaren.pay.wxapi;

import com.pelvaren.pay.OnPayListener;
import com.pelvaren.pay.OnPayListenerWrapper;
import com.pelvaren.pay.PayResultFailType;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付：发起请求，结果由微信回调 onResp 送回
 */
public class WechatPayAPI implements IWXAPIEventHandler {

    public static class SingletonHolder {
        public static final WechatPayAPI INSTANCE = new WechatPayAPI();
    }

    public static WechatPayAPI getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public OnPayListener payListener;

    public void pay(WechatPayReq req, OnPayListener listener) {
        payListener = new OnPayListenerWrapper(listener);
        if (req == null || req.activity == null || !req.send()) {
            payListener.onPayFailed(PayResultFailType.PAY_INIT);
            payListener = null;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (payListener == null) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            payListener.onPaySuccess();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            payListener.onPayFailed(PayResultFailType.PAY_CANCEL);
        } else {
            payListener.onPayFailed(PayResultFailType.PAY_FAIL);
        }
        payListener = null;
    }
}
