/*
 * Carries a server reply made of a numeric code, a message and a typed payload. It maps the code
 * and message onto the error hooks of BaseResponse.
 */
package com.renrobex.base.request;

import android.text.TextUtils;

import com.renrobex.base.constant.ErrorCodeEnum;
import com.pelvaren.http.entity.BaseResponse;

public class HttpResult<T> extends BaseResponse {
    private int code;
    private String msg;
    private T data;

    /**
     * Falls back to a fixed support message when msg is null or empty. getErrorMessage and
     * getOriginMsg return the raw value, which may be null.
     */
    public String getMsg() {
        if (TextUtils.isEmpty(msg)) {
            return "数据异常，请联系客服！";
        }
        return msg;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public String getErrorMessage() {
        return msg;
    }

    public String getOriginMsg() {
        return msg;
    }

    /**
     * Only the login-expired code is forwarded as an exception. This is the same test as
     * isLoginExpired.
     */
    @Override
    public boolean isForwardAsException() {
        return ErrorCodeEnum.UN_LOGIN_OR_EXPIRED.getCode() == code;
    }

    public boolean isLoginExpired() {
        return ErrorCodeEnum.UN_LOGIN_OR_EXPIRED.getCode() == code;
    }

    /**
     * Only exactly 200 counts as success. An unset code stays 0 and so counts as failure.
     */
    public boolean isSuccessfully() {
        return code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
