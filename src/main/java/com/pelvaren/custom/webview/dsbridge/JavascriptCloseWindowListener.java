package com.pelvaren.custom.webview.dsbridge;

/**
 * 网页请求关闭窗口时回调，返回 false 表示不关闭
 */
public interface JavascriptCloseWindowListener {
    boolean onClose();
}
