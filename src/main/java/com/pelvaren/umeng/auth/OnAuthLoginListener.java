package com.pelvaren.umeng.auth;

/**
 * Callback for one authorization attempt; exactly one method fires per delivered response.
 */
public interface OnAuthLoginListener {

    /**
     * 得到code
     *
     * @param code 跳转code
     * @param state 调用的state
     */
    void onAuthLoginSuccess(String code, String state);

    /**
     * 登录失败
     */
    void onAuthLoginFailure(AuthLoginResultFailType mType);


}
