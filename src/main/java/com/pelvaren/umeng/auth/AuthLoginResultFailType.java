package com.pelvaren.umeng.auth;

/**
 * Result categories reported to OnAuthLoginListener.onAuthLoginFailure; WechatAuthLoginAPI never
 * sends NONE or NOT_INSTALLED.
 */
public enum AuthLoginResultFailType {

    /**
     * 无错误
     */
    NONE,

    /**
     * 初始化错误
     */
    AUTH_INIT,

    /**
     * 未安装
     */
    NOT_INSTALLED,

    /**
     * 取消
     */
    AUTH_CANCEL,

    /**
     * 拒绝
     */
    AUTH_DENIED,

    /**
     * 封禁
     */
    AUTH_BAN,

    /**
     * 失败
     */
    AUTH_FAIL;

}
