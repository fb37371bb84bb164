/*
 * Lists the reasons a payment can fail. getAllValues returns a new array holding every constant in
 * declaration order.
 */
package com.pelvaren.pay;

/**
 * 支付返回所有失败类型
 */
public enum PayResultFailType {
    NONE, // 无初始值
    PAY_INIT,   // 支付初始化
    PAY_CANCEL,     // 支付取消
    PAY_PROCESSING,     // 支付处理中
    PAY_FAIL,       // 支付失败

    ;

    public static PayResultFailType[] getAllValues() {
        return new PayResultFailType[]{NONE, PAY_INIT, PAY_CANCEL, PAY_PROCESSING, PAY_FAIL};
    }
}
