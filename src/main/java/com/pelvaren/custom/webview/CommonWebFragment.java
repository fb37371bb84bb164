/*
 * Embeds a CommonWebView in a fragment. newInstance stores the title and URL as arguments.
 * initData, called once webView is assigned, binds the view to the fragment lifecycle, builds and
 * applies a WebConfig and loads the URL. Unlike the activity there is no hook between building and
 * applying, and back navigation is left to the host, which calls goBackIfPossible. The config,
 * callback and fileChooser fields are shared between setup, progress updates and activity results.
 */
package com.pelvaren.custom.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvaren.custom.webview.callback.DefaultWebViewFileChooser;
import com.pelvaren.custom.webview.callback.IWebViewCallBack;
import com.pelvaren.custom.webview.client.BaseWebChromeClient;
import com.pelvaren.custom.webview.client.BaseWebViewClient;
import com.pelvaren.custom.webview.config.WebConfig;
import com.pelvaren.custom.webview.settings.WebSettingsUtil;

@Deprecated
public class CommonWebFragment extends Fragment {

    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";

    public CommonWebView webView;// 关键的webView
    public ProgressBar progressBar;// 进度条

    public WebConfig config;
    public DefaultWebViewFileChooser fileChooser;
    public IWebViewCallBack callback;


    /**
     * Arguments survive fragment recreation, which is why the title and URL go into a Bundle
     * rather than into fields.
     */
    public static CommonWebFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(URL_KEY, url);
        CommonWebFragment fragment = new CommonWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true when a history step was taken, so the host activity can skip its own back
     * handling.
     */
    public boolean goBackIfPossible() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the chooser so the page's file input completes or cancels.
        handleFileChooserResult(requestCode, resultCode, data);
    }

    public void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (fileChooser != null) {
            fileChooser.onActivityResult(webView, requestCode, resultCode, data);
        }
    }

    /**
     * Same wiring as the activity. Headers are stored before initData calls loadUrl, so the first
     * request carries them.
     */
    public void applyConfig(@NonNull WebConfig config) {
        callback = config.getCallback();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(config.javaScriptEnabled);
        settings.setDomStorageEnabled(config.domStorageEnabled);
        settings.setSupportZoom(config.zoomEnabled);
        settings.setBuiltInZoomControls(config.zoomEnabled);
        WebSettingsUtil.setUserAgent(webView, config.getUserAgent());
        webView.setHeaders(config.getHeaders());
        webView.setWebViewClient(new BaseWebViewClient(webView, callback));
        // The chooser is built from the host activity, so applyConfig must run while the fragment
        // is attached.
        fileChooser = new DefaultWebViewFileChooser(getActivity());
        webView.setWebChromeClient(new BaseWebChromeClient(getContext(), fileChooser, callback));
    }

    public void loadHtmlContent(String content) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        // The fixed head markup is appended after the caller's content, as in the activity, with a
        // 18px body font and full-width media.
        String data = content + "<html><head>" + "<meta charset=\\\"utf-8\\\">" + "<meta id=\\\"viewport\\\" name=\\\"viewport\\\" content=\\\"width=device-width*0.9,initial-scale=1.0,maximum-scale=1.0,user-scalable=false\\\" />"
                + "<meta name=\\\"apple-mobile-web-app-capable\\\" content=\\\"yes\\\" />" + "<meta name=\\\"apple-mobile-web-app-status-bar-style\\\" content=\\\"black\\\" />"
                + "<meta name=\\\"black\\\" name=\\\"apple-mobile-web-app-status-bar-style\\\" />" + "<style>img{width:100%;}</style>" + "<style>iframe{width:100%;}</style>" + "<style>table{width:100%;}</style>"
                + "<style>body{font-size:18px;}</style>" + "<title>mWebView</title>";
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @NonNull
    public WebConfig createWebConfig() {
        return new WebConfig()
                .setJavaScriptEnabled(true)
                .setDomStorageEnabled(true)
                .setShowProgress(true)
                .setZoomEnabled(true)
                .setCallback(new IWebViewCallBack() {
                    @Override
                    public void onProgressChanged(CommonWebView view, int newProgress) {
                        // Reads this fragment's config through the static accessor; initData
                        // assigns it before applyConfig, so it is set by the time progress events
                        // arrive.
                        if (getConfig(CommonWebFragment.this).isShowProgress()) {
                            BaseWebChromeClient.updateProgress(progressBar, newProgress);
                        }
                    }
                    @Override
                    public boolean shouldOverrideUrlLoading(CommonWebView view, String url) {
                        return false;
                    }
                    @Override
                    public void onPageStarted(CommonWebView view, String url) {
                    }
                    @Override
                    public void onReceivedTitle(CommonWebView view, String url) {
                    }
                    @Override
                    public void onPageFinished(CommonWebView view, String url) {
                    }
                    @Override
                    public void onReceivedError(CommonWebView view, int errorCode, String description, String failingUrl) {
                    }
                });
    }

    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void initData() {
        Bundle argument = getArguments();
        // These defaults apply when no arguments were set; loadUrl then does nothing.
        String title = "", url = "";
        if (argument != null) {
            // getString yields null for a missing key, and loadUrl treats null like an empty
            // string.
            title = argument.getString(TITLE_KEY);
            url = argument.getString(URL_KEY);
        }
        registerLifecycle();
        // Stored before applyConfig so that the progress callback finds it.
        config = createWebConfig();
        applyConfig(config);
        loadUrl(url);
    }

    public static WebConfig getConfig(CommonWebFragment fragment) {
        return fragment.config;
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public void registerLifecycle() {
        // Observes the fragment lifecycle, not the view lifecycle, so the WebView is destroyed
        // together with the fragment.
        getLifecycle().addObserver(webView);
    }
}
