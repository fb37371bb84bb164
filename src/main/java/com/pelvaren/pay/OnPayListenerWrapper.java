/*
 * Holds an OnPayListener through a soft reference and forwards onPaySuccess and onPayFailed only
 * while the referent is still reachable.
 */
package com.pelvaren.pay;

import java.lang.ref.SoftReference;

/**
 * 软引用包装类 避免持有Activity的强引用导致内存泄漏
 */
public class OnPayListenerWrapper extends SoftReference<OnPayListener> implements OnPayListener {
    public OnPayListenerWrapper(OnPayListener referent) {
        super(referent);
    }

    @Override
    public void onPaySuccess() {
        // A cleared referent means the payment outcome is discarded without notice.
        if (get() == null) {
            return;
        }
        get().onPaySuccess();
    }

    @Override
    public void onPayFailed(PayResultFailType failType) {
        if (get() == null) {
            return;
        }
        get().onPayFailed(failType);
    }
}
