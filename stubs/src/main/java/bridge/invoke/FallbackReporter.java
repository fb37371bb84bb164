// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): registers a module's
// bridge methods for a WebView and runs the calls a page makes through bridge URLs of the form
// <scheme>://<method>?callback=<id>&params=<json>.
package bridge.invoke;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.callback.BridgeContext;
import app.request.BridgeCall;
import app.request.LifecycleHolder;
import app.webview.WebViewBridgeImpl;
import com.bytedance.sdk.bridge.a_2;
import jsapi.JsApiScanner;
import model.BridgeResult;
import registry.BridgeRegistry;

public class FallbackReporter {
    public static final FallbackReporter INSTANCE = new FallbackReporter();

    public void init(WebView webView) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    public void registerModule(Object module, WebView webView) {
        if (webView == null) return;
        Map<String, BridgeCall> map = BridgeRegistry.INSTANCE.getMethodMap(webView, true);
        JsApiScanner.ClassInfo info = JsApiScanner.scan(module.getClass());
        for (bridge.MethodInfo method : info.methods.values()) {
            map.put(method.name, new BridgeCall(module, method, true, null));
        }
        BridgeRegistry.INSTANCE.addHolder(webView, new LifecycleHolder(module, true, null));
    }

    public void handleUrl(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        String method = uri.getHost();
        BridgeContext context = new BridgeContext(new WebViewBridgeImpl(webView), uri.getQueryParameter("callback"), "");
        JSONObject params;
        try {
            String raw = uri.getQueryParameter("params");
            params = raw == null ? new JSONObject() : new JSONObject(raw);
        } catch (JSONException e) {
            context.sendResult(BridgeResult.ResultFactory.createParamsErrorResult("params is not json"));
            return;
        }
        BridgeCall call = BridgeRegistry.INSTANCE.getBridgeInfo(method, webView, null);
        if (call == null) {
            context.sendResult(BridgeResult.ResultFactory.createMethodNotFoundResult());
            return;
        }
        BridgeResult result = a_2.g.a(call, params, context);
        if ("SYNC".equals(call.getListener().callType) && result != null) {
            context.sendResult(result);
        }
    }
}
