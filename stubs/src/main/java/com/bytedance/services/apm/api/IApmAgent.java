// Stand-in for ByteDance APM (com.bytedance.services.apm.api, monitoring service, not served):
// receives monitoring events; none is registered here.
package com.bytedance.services.apm.api;

import org.json.JSONObject;

public interface IApmAgent {

    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);
}
