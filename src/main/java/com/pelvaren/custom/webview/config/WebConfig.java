package com.pelvaren.custom.webview.config;

import com.pelvaren.custom.webview.callback.IWebViewCallBack;

import java.util.Map;

/**
 * 网页页面的配置
 */
public class WebConfig {

    public boolean javaScriptEnabled;
    public boolean domStorageEnabled;
    public boolean showProgress;
    public boolean zoomEnabled;
    public String userAgent;
    public Map<String, String> headers;
    public IWebViewCallBack callback;

    public WebConfig setJavaScriptEnabled(boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
        return this;
    }

    public WebConfig setDomStorageEnabled(boolean domStorageEnabled) {
        this.domStorageEnabled = domStorageEnabled;
        return this;
    }

    public WebConfig setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public WebConfig setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    public WebConfig setCallback(IWebViewCallBack callback) {
        this.callback = callback;
        return this;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public IWebViewCallBack getCallback() {
        return callback;
    }
}
