// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): the bridge methods
// registered for each WebView, and the module holders kept per WebView.
package registry;

import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.request.BridgeCall;
import app.request.LifecycleHolder;

public class BridgeRegistry {
    public static final BridgeRegistry INSTANCE = new BridgeRegistry();

    public static final Map<WeakReference<WebView>, List<LifecycleHolder>> moduleHolders = new HashMap<>();

    private final Map<WebView, Map<String, BridgeCall>> methodMaps = new WeakHashMap<>();

    /**
     * @param create whether to create the map when the WebView has none yet
     */
    public synchronized Map<String, BridgeCall> getMethodMap(WebView webView, boolean create) {
        Map<String, BridgeCall> map = methodMaps.get(webView);
        if (map == null && create) {
            map = new HashMap<>();
            methodMaps.put(webView, map);
        }
        return map;
    }

    /**
     * The method registered under name for the WebView (other keys have no methods).
     */
    public synchronized BridgeCall getBridgeInfo(String name, Object key, Lifecycle lifecycle) {
        if (!(key instanceof WebView)) return null;
        Map<String, BridgeCall> map = methodMaps.get(key);
        return map == null ? null : map.get(name);
    }

    public synchronized void addHolder(WebView webView, LifecycleHolder holder) {
        for (Map.Entry<WeakReference<WebView>, List<LifecycleHolder>> entry : moduleHolders.entrySet()) {
            if (entry.getKey().get() == webView) {
                entry.getValue().add(holder);
                return;
            }
        }
        List<LifecycleHolder> holders = new ArrayList<>();
        holders.add(holder);
        moduleHolders.put(new WeakReference<>(webView), holders);
    }

    /**
     * Drops holders whose WebView is gone.
     */
    public synchronized void cleanUp() {
        Iterator<WeakReference<WebView>> iterator = moduleHolders.keySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) iterator.remove();
        }
    }
}
