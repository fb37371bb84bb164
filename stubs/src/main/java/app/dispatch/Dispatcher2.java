// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): delivers a call's reply
// to the page by running the page-side bridge callback script.
package app.dispatch;

import org.json.JSONException;
import org.json.JSONObject;

import app.webview.WebViewBridge;

public class Dispatcher2 {

    public static void send(String callbackId, JSONObject result, WebViewBridge host, boolean isEvent) {
        JSONObject message = new JSONObject();
        try {
            message.put("__msg_type", isEvent ? "event" : "callback");
            message.put(isEvent ? "__event_id" : "__callback_id", callbackId);
            message.put("__params", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        host.evaluateScript("javascript:window.JSBridge&&window.JSBridge._handleMessageFromApp(" + message + ")", null);
    }
}
