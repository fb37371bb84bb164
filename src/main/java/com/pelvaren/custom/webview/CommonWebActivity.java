/*
 * Hosts a CommonWebView page in its own activity. The static launchers pack a title and URL into
 * an Intent. A subclass calls setupWebView once it has assigned webView, and optionally
 * progressBar. setupWebView reads the extras, binds the view to the activity lifecycle, builds a
 * WebConfig, lets onWebConfigReady adjust it, pushes it into the WebView settings and clients,
 * then loads the URL. The config, callback and fileChooser fields are set during that setup and
 * read later by progress updates and onActivityResult.
 */
package com.pelvaren.custom.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelvaren.custom.webview.callback.DefaultWebViewFileChooser;
import com.pelvaren.custom.webview.callback.IWebViewCallBack;
import com.pelvaren.custom.webview.client.BaseWebChromeClient;
import com.pelvaren.custom.webview.client.BaseWebViewClient;
import com.pelvaren.custom.webview.config.WebConfig;
import com.pelvaren.custom.webview.settings.WebSettingsUtil;
import com.pelvaren.custom.webview.util.WebViewUtil;
import com.pelvaren.custom.widget.Toolbar;

@Deprecated
public class CommonWebActivity extends FragmentActivity {

    /**
     * Intent extra keys; the multiprocess subclass reuses them, so both activities read the same
     * extras.
     */
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";

    public Toolbar toolbar;// 标题栏

    public CommonWebView webView;// 关键的webView

    public ProgressBar progressBar;// 进度条
    public WebConfig config;
    public DefaultWebViewFileChooser fileChooser;
    public IWebViewCallBack callback;

    /**
     * 启动网页。
     * @param context the context
     * @param title the title
     * @param url the url
     * @param shouldMultiprocess true，启动多进程的网页；false，启动单进程的网页。
     */
    public static void launch(Context context, String title, String url, boolean shouldMultiprocess) {
        // A null or empty URL starts nothing, so the caller gets neither an error nor a screen.
        if (TextUtils.isEmpty(url)) return;
        // The multiprocess activity is started in a new task via FLAG_ACTIVITY_NEW_TASK; the
        // single-process activity gets no flags and joins the caller's task.
        Intent intent = shouldMultiprocess
                ? new Intent(context, CommonWebMultiProcessActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                : new Intent(context, CommonWebActivity.class);
        intent.putExtra(TITLE_KEY, title).putExtra(URL_KEY, url);
        context.startActivity(intent);
    }

    /**
     * 启动网页，根据webView的兼容情况自动选择是否启动多进程模式的webView
     * @param context the context
     * @param title the title
     * @param url the url
     */
    public static void launchAutoProcess(Context context, String title, String url) {
        // WebViewUtil picks the mode at call time, so the same call may open different activities
        // on different devices.
        launch(context, title, url, WebViewUtil.isMultiProcessSupported());
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; only when there is no earlier page does the
        // default handler finish the activity.
        if (goBackIfPossible()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes the key so the system does not also close the
        // activity; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && goBackIfPossible()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so that a file chooser opened by the page receives the picked
        // files or the cancellation.
        handleFileChooserResult(requestCode, resultCode, data);
    }

    /**
     * Precondition: webView must already be assigned, because registerLifecycle and applyConfig
     * dereference it. config is stored in the field before applyConfig, so the progress callback,
     * which reads that field, sees the same instance.
     */
    public void setupWebView() {
        String title = getIntent().getStringExtra(TITLE_KEY);
        String url = getIntent().getStringExtra(URL_KEY);
        registerLifecycle();
        config = createWebConfig();
        onWebConfigReady(title, config);
        applyConfig(config);
        loadUrl(url);
    }

    /**
     * Empty hook that runs after the default config is built and before it is applied, so a
     * subclass can change headers, user agent or callback; the Intent title is handed to nothing
     * but this hook.
     */
    public void onWebConfigReady(String title, @NonNull WebConfig config) {

    }

    public void registerLifecycle() {
        getLifecycle().addObserver(webView);
    }

    public void applyConfig(@NonNull WebConfig config) {
        // Headers are kept on the view and sent with every later loadUrl, so they must be set
        // before the first load at the end of setupWebView.
        webView.setHeaders(config.getHeaders());

        WebSettingsUtil.setUserAgent(webView, config.getUserAgent());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(config.javaScriptEnabled);
        settings.setDomStorageEnabled(config.domStorageEnabled);
        settings.setSupportZoom(config.zoomEnabled);
        // One flag drives both zoom support and the built-in zoom controls.
        settings.setBuiltInZoomControls(config.zoomEnabled);

        callback = config.getCallback();
        webView.setWebViewClient(new BaseWebViewClient(webView, callback));

        // A new chooser replaces the field on each applyConfig call, so onActivityResult always
        // reaches the chooser wired into the current chrome client.
        fileChooser = new DefaultWebViewFileChooser(this);
        webView.setWebChromeClient(new BaseWebChromeClient(this, fileChooser, callback));
    }

    @NonNull
    public WebConfig createWebConfig() {
        // Defaults enable JavaScript, DOM storage, progress and zoom. The callback only drives the
        // progress bar. It returns false from shouldOverrideUrlLoading, so the WebView loads each
        // URL itself, and it ignores the other events.
        return new WebConfig()
                .setJavaScriptEnabled(true)
                .setDomStorageEnabled(true)
                .setShowProgress(true)
                .setZoomEnabled(true)
                .setCallback(new IWebViewCallBack() {
                    @Override
                    public void onProgressChanged(CommonWebView view, int newProgress) {
                        // Reads the activity's config field set in setupWebView; progressBar is
                        // only assigned by a subclass.
                        if (config.isShowProgress()) {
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

    public void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // fileChooser stays null until applyConfig has run, so results arriving earlier are
        // dropped.
        if (fileChooser != null) {
            fileChooser.onActivityResult(webView, requestCode, resultCode, data);
        }
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public boolean goBackIfPossible() {
        // The null check lets back presses arrive before the view is assigned; the activity then
        // just finishes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void loadUrl(String url) {
        // Empty or null URLs are ignored instead of being passed on.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void loadHtmlContent(String content) {
        WebSettings settings = webView.getSettings();
        // Wide viewport and overview mode are turned off so the viewport meta tag in the appended
        // markup sets the width.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        // The fixed head markup is concatenated after the caller's content rather than wrapped
        // around it. It sets the viewport, full-width images, iframes and tables, and an 18px body
        // font.
        String data = content + "<html><head>" + "<meta charset=\\\"utf-8\\\">" + "<meta id=\\\"viewport\\\" name=\\\"viewport\\\" content=\\\"width=device-width*0.9,initial-scale=1.0,maximum-scale=1.0,user-scalable=false\\\" />"
                + "<meta name=\\\"apple-mobile-web-app-capable\\\" content=\\\"yes\\\" />" + "<meta name=\\\"apple-mobile-web-app-status-bar-style\\\" content=\\\"black\\\" />"
                + "<meta name=\\\"black\\\" name=\\\"apple-mobile-web-app-status-bar-style\\\" />" + "<style>img{width:100%;}</style>" + "<style>iframe{width:100%;}</style>" + "<style>table{width:100%;}</style>"
                + "<style>body{font-size:18px;}</style>" + "<title>mWebView</title>";
        // A null base URL and null history URL load the string as data, decoded as UTF-8.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

}
