package com.pelvaren.custom.webview.callback;

import com.pelvaren.custom.webview.CommonWebView;

/**
 * 网页加载过程回调
 */
public interface IWebViewCallBack {

    default void onPageStarted(CommonWebView view, String url) {
    }

    default void onPageFinished(CommonWebView view, String url) {
    }

    default void onProgressChanged(CommonWebView view, int newProgress) {
    }

    default void onReceivedTitle(CommonWebView view, String title) {
    }

    default void onReceivedError(CommonWebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * 返回 true 表示由调用方处理该地址，WebView 不再加载
     */
    default boolean shouldOverrideUrlLoading(CommonWebView view, String url) {
        return false;
    }
}
