package com.pelvaren.custom.webview.client;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvaren.custom.webview.CommonWebView;
import com.pelvaren.custom.webview.callback.IWebViewCallBack;

/**
 * 把页面加载事件转给 IWebViewCallBack；只有 http(s) 地址在 WebView 内加载
 */
public class BaseWebViewClient extends WebViewClient {

    public final CommonWebView webView;
    public final IWebViewCallBack callBack;

    public BaseWebViewClient(CommonWebView webView, IWebViewCallBack callBack) {
        this.webView = webView;
        this.callBack = callBack;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (callBack != null && callBack.shouldOverrideUrlLoading(webView, url)) {
            return true;
        }
        return !(url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (callBack != null) {
            callBack.onPageStarted(webView, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callBack != null) {
            callBack.onPageFinished(webView, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (callBack != null && request.isForMainFrame()) {
            callBack.onReceivedError(webView, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }
}
