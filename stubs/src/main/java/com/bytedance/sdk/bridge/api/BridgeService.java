// Stand-in for ByteDance JSBridge (com.bytedance.sdk.bridge, not served): lets the app supply the
// bridge configuration (null = defaults).
package com.bytedance.sdk.bridge.api;

import bridge.BridgeConfig;

public interface BridgeService {

    BridgeConfig initBridgeConfig();
}
