package com.pelvaren.custom.webview.dsbridge;

/**
 * 调用网页方法的返回值回调
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
