/*
 * Wraps an OnAuthLoginListener in a soft reference and forwards both callbacks to it only while
 * the referent has not been cleared.
 */
package com.pelvaren.pay;

import java.lang.ref.SoftReference;

/**
 * 软引用包装类 避免持有Activity的强引用导致内存泄漏
 */
public class OnAuthLoginListenerWrapper extends SoftReference<OnAuthLoginListener> implements OnAuthLoginListener {
    public OnAuthLoginListenerWrapper(OnAuthLoginListener referent) {
        super(referent);
    }

    @Override
    public void onAuthLoginSuccess(String authCode, String unionid) {
        // get() returns null once the collector has cleared the referent. The callback is then
        // dropped, and the caller never hears the outcome.
        if (get() == null) {
            return;
        }
        get().onAuthLoginSuccess(authCode, unionid);
    }

    @Override
    public void onAuthLoginFailed(AuthLoginResultFailType failType) {
        if (get() == null) {
            return;
        }
        get().onAuthLoginFailed(failType);
    }
}
