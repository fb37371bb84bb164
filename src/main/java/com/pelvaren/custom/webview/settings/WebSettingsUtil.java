package com.pelvaren.custom.webview.settings;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import com.pelvaren.custom.webview.CommonWebView;

/**
 * WebView 设置
 */
public class WebSettingsUtil {

    public static void init(CommonWebView webView, boolean enableCookie) {
        applySettings(webView, enableCookie);
    }

    /**
     * 开启 JS、DOM 存储，自适应屏幕，允许混合内容；enableCookie 时接受第三方 Cookie
     */
    public static void applySettings(CommonWebView webView, boolean enableCookie) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(enableCookie);
        cookieManager.setAcceptThirdPartyCookies(webView, enableCookie);
    }

    /**
     * 在默认 UA 后追加，空值不改
     */
    public static void setUserAgent(CommonWebView webView, String userAgent) {
        if (TextUtils.isEmpty(userAgent)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
    }

    /**
     * 清除网页存储，includeDiskFiles 时同时清除 Cookie
     */
    public static void clearCache(boolean includeDiskFiles) {
        WebStorage.getInstance().deleteAllData();
        if (includeDiskFiles) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
