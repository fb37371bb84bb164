/*
 * Lets a page send results back through a bridge host that it holds only weakly, so once the host
 * is collected its results are dropped and its lookups return null. sendResult passes each result
 * to Dispatcher2 under the handler name. findActivity looks for an Activity on the host first,
 * then in the WebView's context chain, then among its parent views. getName prefers overrideName
 * over the host URL.
 */
package app.callback

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.webkit.WebView
import app.dispatch.Dispatcher2
import model.BridgeResult
import model.WebPage
import app.webview.WebViewBridge
import app.webview.WebViewBridgeImpl
import java.lang.ref.WeakReference

open class BridgeContext(host: WebViewBridge, val handlerName: String?, val overrideName: String) : WebPage {

    /**
     * A weak reference keeps this context from holding the host alive, so every accessor can
     * return null.
     */
    val hostRef = WeakReference(host)

    override fun sendResult(result: BridgeResult) {
        val host = getHost()
        // A null or empty handler name, or a collected host, drops the result with no error.
        if (!handlerName.isNullOrEmpty() && host != null) {
            Dispatcher2.send(handlerName, result.target(), host, false)
        }
    }

    fun getHost(): WebViewBridge? {
        return hostRef.get()
    }

    fun getWebView(): WebView? {
        val host = hostRef.get()
        // Only WebViewBridgeImpl exposes a view; any other host type yields null.
        return if (host is WebViewBridgeImpl) {
            host.viewRef.get()
        } else {
            null
        }
    }

    open fun findActivity(): Activity? {
        val activity = hostRef.get()?.getActivity()
        if (activity != null) return activity
        var context = getWebView()?.context
        // Unwraps ContextWrapper layers, such as a themed wrapper around an Activity, until an
        // Activity or a non-wrapper is reached.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        // Fall back to the first parent view whose context is an Activity
        var parent = getWebView()?.parent
        while (parent != null) {
            if (parent is View && parent.context is Activity) break
            parent = parent.parent
        }
        // If no parent matched, parent is null here, so context is null and the method returns
        // null.
        context = (parent as? View)?.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    fun getName(): String? {
        // An empty overrideName falls back to the host URL, which may itself be null.
        return if (overrideName.isEmpty()) {
            getHost()?.getUrl()
        } else {
            overrideName
        }
    }

}
