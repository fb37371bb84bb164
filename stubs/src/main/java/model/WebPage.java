// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): the page that made a
// bridge call; the reply goes back through sendResult.
package model;

public interface WebPage {
    void sendResult(BridgeResult result);
}
