// Stand-in for ByteDance AppLog (com.bytedance.applog, analytics service, not served): events go
// nowhere, and no device registration gives a user ID.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

public final class AppLog {

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void setUserUniqueID(String id) {
    }

    /** The ID the analytics service registered for this device; "" as there is none. */
    public static String getUserID() {
        return "";
    }

    public static void onEventV3(String event, JSONObject params) {
    }
}
