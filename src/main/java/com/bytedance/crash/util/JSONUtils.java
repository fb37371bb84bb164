package com.bytedance.crash.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 不抛异常的 JSON 写入
 */
public class JSONUtils {

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            NpthLog.e(e);
        }
    }

    public static void append(JSONObject json, String key, Object value) {
        try {
            json.accumulate(key, value);
        } catch (JSONException e) {
            NpthLog.e(e);
        }
    }

    /**
     * 把 source 的每个键值写入 dest
     */
    public static void combineJson(JSONObject dest, JSONObject source) {
        if (dest == null || source == null) return;
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(dest, key, source.opt(key));
        }
    }
}
