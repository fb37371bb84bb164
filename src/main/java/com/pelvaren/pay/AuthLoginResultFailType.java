/*
 * Lists the reasons a third-party authorization login can fail. getAllValues returns a new array
 * holding every constant in declaration order.
 */
package com.pelvaren.pay;

/**
 * 第三方授权登录返回所有失败类型
 */
public enum AuthLoginResultFailType {
    NONE, // 无初始值
    AUTH_INIT,   // 授权初始化
    AUTH_CANCEL,     // 授权取消
    AUTH_DENIED,     // 授权拒绝
    AUTH_FAIL,       // 授权失败

    ;

    public static AuthLoginResultFailType[] getAllValues() {
        return new AuthLoginResultFailType[]{NONE, AUTH_INIT, AUTH_CANCEL, AUTH_DENIED, AUTH_FAIL};
    }
}
