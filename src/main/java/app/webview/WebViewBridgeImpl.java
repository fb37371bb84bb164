/*
 * Implements WebViewBridge over an Android WebView held only through a WeakReference, so the
 * bridge does not keep the view alive. Every method re-reads the reference. Once the view has been
 * collected, calls do nothing and getters return null.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebViewBridgeImpl implements WebViewBridge {

    /**
     * Cleared once no other reference keeps the WebView reachable; callers cannot tell whether a
     * call reached the view.
     */
    public final WeakReference<WebView> viewRef;

    public WebViewBridgeImpl(@NotNull WebView webView) {
        this.viewRef = new WeakReference<>(webView);
    }

    /**
     * Exposes bridge to page JavaScript under objectName; does nothing when the view has been
     * collected.
     */
    @SuppressLint("JavascriptInterface")
    public void addJsInterface(@NotNull Object bridge, @NotNull String objectName) {
        WebView webView = this.viewRef.get();
        if (webView != null) {
            webView.addJavascriptInterface(bridge, objectName);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void evaluateScript(@NotNull String script, @Nullable Object callback) {
        // Only a ValueCallback is passed on to evaluateJavascript. Any other callback object,
        // including null, is dropped, and the script runs without a result callback.
        if (callback instanceof ValueCallback) {
            WebView webView = this.viewRef.get();
            if (webView != null) {
                webView.evaluateJavascript(script, (ValueCallback) callback);
            }
        } else {
            WebView webView = this.viewRef.get();
            if (webView != null) {
                webView.evaluateJavascript(script, null);
            }
        }
    }

    @Override
    public void loadUrl(@NotNull String url) {
        WebView webView = this.viewRef.get();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Nullable
    @Override
    public String getUrl() {
        // Returns null both when the view was collected and when the WebView itself reports no
        // URL.
        WebView webView = this.viewRef.get();
        return webView != null ? webView.getUrl() : null;
    }

    @Nullable
    @Override
    public Activity getActivity() {
        // Returns the view's Context only when that Context is itself an Activity. A view created
        // with a wrapper context around an Activity yields null, because the wrapper is not
        // unwrapped.
        Context context = null;
        WebView webView = this.viewRef.get();
        if (webView != null) {
            context = webView.getContext();
        }
        return (Activity)(context instanceof Activity ? context : null);
    }
}
