package com.pelvaren.http.exception;

import com.pelvaren.http.entity.BaseResponse;

/**
 * 服务器返回的业务错误，保留原始响应
 */
public class BusinessException extends ApiException {
    public final BaseResponse response;

    public BusinessException(int code, String message, BaseResponse response) {
        super(code, message);
        this.response = response;
    }

    public BaseResponse getResponse() {
        return response;
    }
}
