/*
 * A WebView that carries a DSBridgeImp JavaScript bridge and follows a host lifecycle. The
 * constructors create the bridge and apply base settings with cookies off. Lifecycle callbacks
 * resume, pause and destroy the view through WebViewUtil, and destruction also releases and clears
 * the bridge. Every bridge method checks for null, so calls made after destruction or in the
 * layout editor do nothing. Headers stored by setHeaders go out with each loadUrl.
 */
package com.pelvaren.custom.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pelvaren.custom.webview.callback.IWebViewCallBack;
import com.pelvaren.custom.webview.client.BaseWebChromeClient;
import com.pelvaren.custom.webview.client.BaseWebViewClient;
import com.pelvaren.custom.webview.dsbridge.DSBridgeImp;
import com.pelvaren.custom.webview.dsbridge.IDSBridge;
import com.pelvaren.custom.webview.dsbridge.JavascriptCloseWindowListener;
import com.pelvaren.custom.webview.dsbridge.OnReturnValue;
import com.pelvaren.custom.webview.settings.WebSettingsUtil;
import com.pelvaren.custom.webview.util.WebViewUtil;

import java.util.Map;

public class CommonWebView extends WebView implements DefaultLifecycleObserver, IDSBridge {

    public static final String TAG = CommonWebView.class.getSimpleName();

    /**
     * Null in the layout editor and after onDestroy; every bridge call checks it first.
     */
    public DSBridgeImp bridge;

    /**
     * When non-null, sent with every URL load; null means a load without extra headers.
     */
    public Map<String, String> headers;

    public CommonWebView(@NonNull Context context) {
        this(context, null);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors pass enableCookie as false.
        initBridge(context, false);
    }

    public final void initBridge(Context context, boolean enableCookie) {
        // Skipped in the layout editor preview, which leaves bridge null.
        if (!isInEditMode()) {
            bridge = new DSBridgeImp(this);
            WebSettingsUtil.init(this, enableCookie);
        }
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled){
        DSBridgeImp.setWebContentsDebuggingEnabled(enabled);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        WebViewUtil.onResume(this);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        WebViewUtil.onPause(this);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Destroys the view before releasing the bridge, then clears the field so later bridge
        // calls are no-ops and a second destroy does not release again.
        WebViewUtil.destroy(this);
        if (bridge != null) {
            bridge.release();
            bridge = null;
        }
    }

    public void applyWebSettings(boolean enableCookie) {
        WebSettingsUtil.applySettings(this, enableCookie);
    }

    public void loadPage(String url, IWebViewCallBack callback) {
        // Replaces any earlier user agent with a fixed desktop browser string and replaces both
        // clients; the chrome client gets no file chooser.
        WebSettingsUtil.setUserAgent(
                this,
                "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:50.0) Gecko/20100101 Firefox/50.0"
        );
        setWebViewClient(new BaseWebViewClient(this, callback));
        setWebChromeClient(new BaseWebChromeClient(getContext(), null, callback));
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    public void goBackIfPossible() {
        if (canGoBack()) {
            goBack();
        }
    }

    public void goForwardIfPossible() {
        if (canGoForward()) {
            goForward();
        }
    }

    public boolean tryGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public void loadUrl(String url) {
        // Empty URLs stop here, so the loaders in the host classes need no check of their own.
        if (TextUtils.isEmpty(url)) return;
        if (headers == null) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, headers);
        }
    }

    public void addBridgeObject(Object object) {
        addJavascriptObject(object, null);
    }

    public void destroyWebView() {
        // Runs the same teardown as a lifecycle destroy, without an owner.
        onDestroy(null);
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        super.clearCache(includeDiskFiles);
        WebSettingsUtil.clearCache(includeDiskFiles);
    }

    @Override
    public void goBackOrForward(int steps) {
        super.goBackOrForward(steps);
    }

    public void goBackOrForwardSteps(int steps) {
        goBackOrForward(steps);
    }

    @Override
    public void saveWebArchive(String filename) {
        super.saveWebArchive(filename);
    }

    @Override
    public void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
        super.saveWebArchive(basename, autoname, callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the down action of the back key and returns whether history was walked;
        // every other key returns false without reaching WebView's own key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return tryGoBack();
        }
        return false;
    }

    @Override
    public void resetBridge() {
        if (bridge != null) bridge.resetBridge();
    }

    @Override
    public void addJavascriptObject(Object objectOrClass, String namespace) {
        if (bridge != null) bridge.addJavascriptObject(objectOrClass, namespace);
    }

    @Override
    public void removeJavascriptObject(String namespace) {
        if (bridge != null) bridge.removeJavascriptObject(namespace);
    }

    @Override
    public void setJavascriptCloseWindowListener(JavascriptCloseWindowListener listener) {
        if (bridge != null) bridge.setJavascriptCloseWindowListener(listener);
    }

    @Override
    public void dispatchEvent(String type) {
        if (bridge != null) bridge.dispatchEvent(type);
    }

    @Override
    public <T> void callHandlerWithResult(String handlerName, OnReturnValue<T> handler) {
        if (bridge != null) bridge.callHandlerWithResult(handlerName, handler);
    }

    @Override
    public <T> void callHandlerWithArgs(String handlerName, Object[] args, OnReturnValue<T> handler) {
        if (bridge != null) bridge.callHandlerWithArgs(handlerName, args, handler);
    }

    @Override
    public void setDebugMode(boolean debug) {
        if (bridge != null) bridge.setDebugMode(debug);
    }

    @Override
    public void queryHandlerExists(String handlerName, OnReturnValue<Boolean> returnValue) {
        if (bridge != null) bridge.queryHandlerExists(handlerName, returnValue);
    }

    @Override
    public void callHandler(String methodName, Object[] args) {
        if (bridge != null) bridge.callHandler(methodName, args);
    }

    public void setHeaders(Map<String, String> headers) {
        // The map is kept by reference, so later changes the caller makes to it affect later
        // loads.
        this.headers = headers;
    }
}
