package com.pelvaren.custom.webview.dsbridge;

/**
 * 网页与原生互相调用的桥
 */
public interface IDSBridge {

    void resetBridge();

    /**
     * 注册供网页调用的对象，其 @JavascriptInterface 方法可由网页以 "namespace.method" 调用
     */
    void addJavascriptObject(Object objectOrClass, String namespace);

    void removeJavascriptObject(String namespace);

    void setJavascriptCloseWindowListener(JavascriptCloseWindowListener listener);

    void dispatchEvent(String type);

    <T> void callHandlerWithResult(String handlerName, OnReturnValue<T> handler);

    <T> void callHandlerWithArgs(String handlerName, Object[] args, OnReturnValue<T> handler);

    void setDebugMode(boolean debug);

    void queryHandlerExists(String handlerName, OnReturnValue<Boolean> returnValue);

    void callHandler(String methodName, Object[] args);
}
