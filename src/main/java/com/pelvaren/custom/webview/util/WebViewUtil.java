package com.pelvaren.custom.webview.util;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelvaren.custom.webview.CommonWebView;

/**
 * WebView 生命周期处理
 */
public class WebViewUtil {

    public static void onResume(CommonWebView webView) {
        webView.onResume();
        webView.resumeTimers();
    }

    public static void onPause(CommonWebView webView) {
        webView.onPause();
        webView.pauseTimers();
    }

    /**
     * 先从父布局移除再销毁
     */
    public static void destroy(CommonWebView webView) {
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Android 9 起 WebView 可在独立进程中使用（setDataDirectorySuffix）
     */
    public static boolean isMultiProcessSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
