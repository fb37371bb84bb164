// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): recognises bridge call
// URLs (scheme of the bridge config) and pushes named events to the page.
package event;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONObject;

import app.dispatch.Dispatcher2;
import app.webview.WebViewBridge;
import app.webview.WebViewBridgeImpl;
import bridge.BridgeManager;

public class EventHelper {
    public static final EventHelper INSTANCE = new EventHelper();

    public static boolean isBridgeUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && scheme.equals(BridgeManager.bridgeConfig.getSchema());
    }

    public WebViewBridge getContainer(WebView webView) {
        return new WebViewBridgeImpl(webView);
    }

    public void sendEvent(String eventName, JSONObject data, WebViewBridge container, boolean needCallback) {
        Dispatcher2.send(eventName, data, container, true);
    }
}
