package com.bytedance.labcv.bytedcertsdk.model;

import com.bytedance.labcv.bytedcertsdk.net.BDResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 活体检测参数，取自 CertAuth 的返回结果
 */
public class LiveInfo {
    public BDResponse response;
    /**
     * 活体类型：motion / reflection / still / video
     */
    public String liveType = "";
    public int[] motionTypes;
    public String readNumber = "";
    public int liveTimeout = 10;
    public boolean ifGoReflection = false;
    public int reflectionPreFrameNum = 0;
    public int reflectionTotalColorNum = 0;
    public int[] reflectionColorArray = new int[0];
    public Map<String, LivenessConfig> livenessConfigs = new HashMap<>();

    public LiveInfo(BDResponse response) {
        this.response = response;
        JSONObject data = response.jsonData;
        if (data == null) return;
        liveType = data.optString("liveness_type", liveType);
        motionTypes = toIntArray(data.optJSONArray("motion_list"));
        readNumber = data.optString("read_number", readNumber);
        liveTimeout = data.optInt("liveness_timeout", liveTimeout);
        JSONObject reflection = data.optJSONObject("reflection_config");
        if (reflection != null) {
            ifGoReflection = true;
            reflectionPreFrameNum = reflection.optInt("pre_frame_num");
            reflectionTotalColorNum = reflection.optInt("total_color_num");
            reflectionColorArray = toIntArray(reflection.optJSONArray("color_array"));
        }
        JSONObject configs = data.optJSONObject("liveness_conf");
        if (configs != null) {
            Iterator<String> keys = configs.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject item = configs.optJSONObject(key);
                if (item != null) {
                    livenessConfigs.put(key, new LivenessConfig(item.optInt("type"), item.optString("value")));
                }
            }
        }
    }

    /**
     * 比对请求携带的 SDK 数据：会话数据与本次活体参数
     */
    public String getSdkData(String sessionId) {
        JSONObject json = new JSONObject();
        try {
            json.put("session_data", sessionId);
            json.put("liveness_type", liveType);
            JSONArray motions = new JSONArray();
            if (motionTypes != null) {
                for (int motion : motionTypes) motions.put(motion);
            }
            json.put("motion_list", motions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static int[] toIntArray(JSONArray array) {
        if (array == null) return null;
        int[] result = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            result[i] = array.optInt(i);
        }
        return result;
    }
}
