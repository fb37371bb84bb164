package com.pelvaren.http.exception;

/**
 * 统一的请求异常：错误码与展示给用户的信息，innerMsg 记录内部原因
 */
public class ApiException extends Exception {
    public final int code;
    public String innerMsg;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getInnerMsg() {
        return innerMsg;
    }

    public void setInnerMsg(String innerMsg) {
        this.innerMsg = innerMsg;
    }
}
