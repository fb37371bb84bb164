// Stand-in for ByteDance APM (com.bytedance.services.apm.api, not served): dumps main-looper messages.
package com.bytedance.services.apm.api;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ILooperMessageDumper {

    JSONObject dumpMessages();

    JSONObject dumpDispatchingMessage();

    JSONArray dumpHistoryMessages();

    JSONArray dumpPendingMessages();
}
