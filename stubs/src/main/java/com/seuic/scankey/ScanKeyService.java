// Stand-in for the Seuic PDA key service (com.seuic.scankey, device SDK, not served): keeps the
// callbacks registered for scan-key codes; there are no PDA keys here to press.
package com.seuic.scankey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScanKeyService {

    private static final ScanKeyService INSTANCE = new ScanKeyService();

    private final Map<IKeyEventCallback, String> callbacks = new ConcurrentHashMap<>();

    private ScanKeyService() {
    }

    public static ScanKeyService getInstance() {
        return INSTANCE;
    }

    /** @param keyCodes comma-separated key codes, e.g. "248,249,250" */
    public void registerCallback(IKeyEventCallback callback, String keyCodes) {
        callbacks.put(callback, keyCodes);
    }

    public void unregisterCallback(IKeyEventCallback callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }
}
