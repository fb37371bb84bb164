package com.pelvaren.pay;

/**
 * 授权登录回调
 */
public interface OnAuthLoginListener {
    /**
     * authCode 是成功授权凭证，unionid 是用户唯一标识（可能为空）
     */
    void onAuthLoginSuccess(String authCode, String unionid);

    /**
     * 授权登录失败
     */
    void onAuthLoginFailed(AuthLoginResultFailType failType);
}
