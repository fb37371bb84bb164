/*
 * Registers two service implementations with ServiceManager when init is called. The
 * file-descriptor check returns null instead of a list. The looper message dumper answers
 * dumpMessages from LooperMonitorManager.toJson(0L) and returns empty JSON for the dispatching,
 * history and pending dumps. Each registration has its own try block, so a failure registering the
 * first service does not stop the second.
 */
package com.bytedance.crash;

import com.bytedance.crash.looper.LooperMonitorManager;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.services.apm.api.IFdCheck;
import com.bytedance.services.apm.api.ILooperMessageDumper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NpthOther {
    public final static boolean ENABLE_ALOG = true;

    public static void init() {
        try {
            ServiceManager.registerService(IFdCheck.class, new IFdCheck() {
                @Override
                public List<String> getFdList() {
                    return null;
                }
            });
        } catch (Throwable ignored) {

        }

        // Any Throwable from this registration is swallowed, so init never throws.
        try {
            ServiceManager.registerService(ILooperMessageDumper.class, new ILooperMessageDumper() {
                @Override
                public JSONObject dumpMessages() {
                    return LooperMonitorManager.toJson(0L);
                }

                @Override
                public JSONObject dumpDispatchingMessage() {
                    return new JSONObject();
                }

                @Override
                public JSONArray dumpHistoryMessages() {
                    return new JSONArray();
                }

                @Override
                public JSONArray dumpPendingMessages() {
                    return new JSONArray();
                }
            });
        } catch (Throwable ignored) {

        }
    }
}
