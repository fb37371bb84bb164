package com.pelvaren.http.entity;

/**
 * 服务器响应的基类：子类说明错误码、错误信息，以及是否按异常处理
 */
public abstract class BaseResponse {

    public abstract int getErrorCode();

    public abstract String getErrorMessage();

    /**
     * 返回 true 时该响应作为 BusinessException 走错误流程
     */
    public abstract boolean isForwardAsException();
}
