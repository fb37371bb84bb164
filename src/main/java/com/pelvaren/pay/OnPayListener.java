/*
 * Callback pair for a payment: success, or failure with a PayResultFailType reason.
 */
package com.pelvaren.pay;

/**
 * 支付回调
 */
public interface OnPayListener {
    void onPaySuccess();

    void onPayFailed(PayResultFailType failType);
}
