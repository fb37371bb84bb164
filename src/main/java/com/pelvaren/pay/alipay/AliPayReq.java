/*
 * Holds one Alipay payment or authorization request and runs it. startPay and startAuth run the
 * blocking SDK call on a new thread, then send the returned map to a main-looper handler. The
 * handler classifies the status and calls the softly held listener. Because the listener fields
 * are read only when the message is handled, they must be set before the result comes back;
 * AliPayAPI sets them just before starting.
 */
package com.pelvaren.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.pelvaren.pay.AuthLoginResultFailType;
import com.pelvaren.pay.OnAuthLoginListener;
import com.pelvaren.pay.OnAuthLoginListenerWrapper;
import com.pelvaren.pay.OnPayListener;
import com.pelvaren.pay.OnPayListenerWrapper;
import com.pelvaren.pay.PayResultFailType;

import java.util.Map;

/**
 * Alipay的请求对象，使用步骤：
 *
 * <pre>
 * 1. {@code new AliPayReq.Builder().orderInfo(orderInfo).activity(this).build();}
 * 2. 产生一个对象后才可调用 req.startPay();
 * </pre>
 */
@SuppressWarnings("unused")
public class AliPayReq {

    // 支付宝支付的flag
    public static final int PAY_FLAG = 0x0010;
    // 支付宝授权登录的flag
    public static final int AUTH_FLAG = 0x0020;

    // 发起支付或授权的activity
    public Activity activity;
    // 支付宝支付交易的orderInfo
    public String orderInfo;
    // 支付宝支付结果的listener
    public OnPayListenerWrapper payListener;

    // 支付宝授权需要的authInfo
    public String authInfo;
    // 支付宝授权结果回调
    public OnAuthLoginListenerWrapper authListener;

    // 在主线程分发支付和授权结果
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // msg.obj is cast unchecked to Map<String, String>. In the shown code, startPay and
        // startAuth send these messages, and each puts the SDK result map there.
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // msg.what selects the flow: startPay sets PAY_FLAG and startAuth sets AUTH_FLAG.
            // Messages with any other value fall to the default case and are ignored.
            switch (msg.what) {
                // 支付消息
                case PAY_FLAG: {
                    // A null map yields a PayResult with every field null. Its status then matches
                    // no branch and reports PAY_FAIL.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Example: NET_ERROR's value matches none of SUCCESS, PROCESSING, UNKNOWN or
                    // CANCEL, so it reports PAY_FAIL. FAIL, DUPLICATE and a null status take the
                    // same path.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, PayResult.ResultStatus.SUCCESS.getValue())) {
                        // 支付成功
                        if (payListener != null && payListener.get() != null) {
                            // The handler reads the soft reference itself instead of calling the
                            // wrapper's methods. An unset or cleared listener means the result is
                            // dropped.
                            payListener.get().onPaySuccess();
                        }
                    } else if (TextUtils.equals(resultStatus, PayResult.ResultStatus.PROCESSING.getValue())
                            || TextUtils.equals(resultStatus, PayResult.ResultStatus.UNKNOWN.getValue())) {
                        // 支付处理中或支付状态未知
                        if (payListener != null && payListener.get() != null) {
                            // PROCESSING and UNKNOWN both arrive as the same PAY_PROCESSING
                            // reason, so the listener cannot tell them apart.
                            payListener.get().onPayFailed(PayResultFailType.PAY_PROCESSING);
                        }
                    } else if (TextUtils.equals(resultStatus, PayResult.ResultStatus.CANCEL.getValue())) {
                        // 支付取消
                        if (payListener != null && payListener.get() != null) {
                            payListener.get().onPayFailed(PayResultFailType.PAY_CANCEL);
                        }
                    } else {
                        // 其他，支付失败
                        if (payListener != null && payListener.get() != null) {
                            payListener.get().onPayFailed(PayResultFailType.PAY_FAIL);
                        }
                    }
                }
                break;

                // 授权消息
                case AUTH_FLAG: {
                    // Only the status, result code and auth code of the parsed AuthResult are read
                    // below.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Example: status "9000" with any result code other than "200" matches neither
                    // of the first two branches and reports AUTH_FAIL.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功
                        if (authListener != null && authListener.get() != null) {
                            // unionid is always null on this path, so listeners must accept a null
                            // second argument.
                            authListener.get().onAuthLoginSuccess(authResult.getAuthCode(), null);
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 授权取消
                        if (authListener != null && authListener.get() != null) {
                            // Only the value of PayResult.ResultStatus.CANCEL counts as
                            // cancellation here. Every other non-success status becomes AUTH_FAIL.
                            authListener.get().onAuthLoginFailed(AuthLoginResultFailType.AUTH_CANCEL);
                        }
                    } else {
                        // 其他状态值则为授权失败
                        if (authListener != null && authListener.get() != null) {
                            authListener.get().onAuthLoginFailed(AuthLoginResultFailType.AUTH_FAIL);
                        }
                    }
                }
                break;

                default:
                    break;
            }
        }
    };

    /**
     * Builder.build uses this empty constructor. Because the fields are public, a request can also
     * be filled in directly.
     */
    public AliPayReq() {
    }

    /**
     * 被调用的接口，开启支付宝支付
     */
    public void startPay() {
        // 检查参数
        if (TextUtils.isEmpty(orderInfo)) {
            // An empty orderInfo returns without calling the listener. AliPayAPI.pay catches that
            // case earlier and reports PAY_INIT.
            return;
        }

        // The runnable reads activity and orderInfo when the thread runs, not when startPay is
        // called, so changing them in between changes what is sent.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(AliPayReq.this.activity);
            // payV2 hands back its result map only when the SDK call finishes, which is why it
            // runs on this worker thread. The map then travels to the handler.
            Map<String, String> result = alipay.payV2(AliPayReq.this.orderInfo, true);
            Message msg = new Message();
            msg.what = PAY_FLAG;
            msg.obj = result;
            // Queuing on the main-looper handler means listener callbacks run on the main thread,
            // whichever thread called startPay.
            handler.sendMessage(msg);
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts a new thread. Calling startPay twice runs two payments, and both
        // results go to the same listener.
        payThread.start();
    }

    /**
     * 被调用的接口，支付宝授权
     */
    public void startAuth() {
        // 检查参数
        if (TextUtils.isEmpty(authInfo)) {
            // As in startPay, an empty authInfo returns with no callback. AliPayAPI.authLogin
            // reports AUTH_INIT before it gets here.
            return;
        }

        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(AliPayReq.this.activity);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(AliPayReq.this.authInfo, true);

            Message msg = new Message();
            msg.what = AUTH_FLAG;
            msg.obj = result;
            // The auth result follows the same path as a payment result and is told apart only by
            // AUTH_FLAG in msg.what.
            handler.sendMessage(msg);
        };

        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * AliPayAPI.authLogin reads this to reject requests without authInfo; getOrderInfo plays the
     * same role for pay.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setAuthListener(OnAuthLoginListener listener) {
        // A null listener is ignored, and any wrapper set earlier stays in place, so passing null
        // does not detach a previous listener.
        if (listener == null) {
            return;
        }
        // Each call creates a new wrapper and replaces the earlier one. Only the latest listener
        // receives results handled afterwards.
        authListener = new OnAuthLoginListenerWrapper(listener);
    }

    public void setPayListener(OnPayListener listener) {
        // As with setAuthListener, null leaves the current payListener unchanged.
        if (listener == null) {
            return;
        }
        payListener = new OnPayListenerWrapper(listener);
    }

    /**
     * Builder req类的建造者
     */
    public static class Builder {
        /**
         * These fields mirror the request's. orderInfo and authInfo are kept mutually exclusive by
         * their setters.
         */
        public String orderInfo;
        public String authInfo;
        public Activity activity;

        public Builder() {

        }

        /**
         * 支付宝支付
         */
        public Builder orderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            // The last of orderInfo() and authInfo() wins. For example,
            // orderInfo("a").authInfo("b") builds a request with orderInfo null and authInfo "b".
            this.authInfo = null;
            return this;
        }

        /**
         * 支付宝授权
         */
        public Builder authInfo(String authInfo) {
            this.authInfo = authInfo;
            // Clearing orderInfo means the built request passes only authLogin's check;
            // AliPayAPI.pay would reject it with PAY_INIT.
            this.orderInfo = null;
            return this;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Each call copies the three fields into a new request. Listeners are not part of the
         * builder; AliPayAPI attaches them later.
         */
        public AliPayReq build() {
            AliPayReq req = new AliPayReq();
            req.activity = activity;
            req.orderInfo = orderInfo;
            req.authInfo = authInfo;
            return req;
        }
    }
}
