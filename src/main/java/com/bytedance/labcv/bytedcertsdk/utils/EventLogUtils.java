/*
 * Builds analytics events and sends them through AppLog. Each helper puts its own fields into a
 * JSONObject and funnels it into onEvent(String, JSONObject). That method adds shared fields (a
 * fixed marker, a timestamp, the SDK version, a cert-info value and the SDK type) read from the
 * BytedSybeRoManager singleton, then calls AppLog.onEventV3. JSON errors are printed and
 * swallowed, so a failed event is dropped or sent with fewer fields rather than thrown to the
 * caller.
 */
package com.bytedance.labcv.bytedcertsdk.utils;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogUtils {
    public static String module = "";
    public static JSONObject eventParams;
    public static String flow;

    /**
     * Copies the map into JSON, dropping entries whose key or value is null or empty; a null map
     * or any exception is printed and nothing is sent.
     */
    public static void onEvent(String event, Map<String,String> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                if (TextUtils.isEmpty(next.getKey()) || TextUtils.isEmpty(next.getValue())) {
                    continue;
                }
                jsonObject.put(next.getKey(),next.getValue());
            }

            EventLogUtils.onEvent(event,jsonObject);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 人脸检测失败弹窗事件
     * @param actionType 检测类型
     * @param errorCode  错误码
     */
    public static void onFaceDectionFailPopupEvent(String actionType,int errorCode) {
        // A failed put is caught before the send, so the event still goes out, possibly missing
        // fields; the error code is sent as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action_type",actionType);
            jsonObject.put("error_code_str",String.valueOf(errorCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onEvent("face_detection_fail_popup",jsonObject);
    }

    public static void onLivePromptInfoEvent(String action, String promptInfo) {
        // Here the send sits inside the try, so a JSON error drops the whole event.
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("action_info", action);
            jsonObject.put("prompt_info", promptInfo);

            onEvent("client_live_prompt_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSybeRoResultDialogShowEvent(String errorMsg,int errorCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // live_fail_code is sent as a number, unlike the string-typed codes in the other
            // helpers.
            jsonObject.put("live_fail_code",errorCode);
            jsonObject.put("live_fail_msg",errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onEvent("client_live_result_dialog_show",jsonObject);
    }

    /**
     * Parses the JSON string first; malformed or null input is printed and nothing is sent.
     */
    public static void onEvent(String eventKey, String jsonParams) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            onEvent(eventKey,jsonObject);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用埋点
     */
    public static void onCommonEvent(String eventKey) {
        JSONObject jsonObject = new JSONObject();
        onEvent(eventKey, jsonObject);
    }

    /**
     * Adds the shared fields to the caller's own object, so a JSONObject passed in comes back
     * holding them, and same-named keys are overwritten; a null params gets a fresh object.
     */
    public static void onEvent(String event, JSONObject params) {

        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put("params_for_special","uc_login");
            // Epoch milliseconds at the moment of sending.
            params.put("uc_verify_action_time",System.currentTimeMillis());
            // getInstance() and getCertInfo() must not return null, because the language field is
            // read without a check and only JSONException is caught.
            params.put("sdk_version", BytedSybeRoManager.getInstance().getSDKVersion());
            params.put("account_id",BytedSybeRoManager.getInstance().getCertInfo().language);
            params.put("sdk_type", "sdk");

            // Reached only if every shared put succeeds; otherwise the event is not sent.
            AppLog.onEventV3(event, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束认证埋点
     */
    public static void onAuthVerifyEndEvent(boolean action_result, int error_code, String fail_msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth_verify_fail_msg",fail_msg);
            jsonObject.put("auth_verify_fail_code", String.valueOf(error_code));
            // The result goes out as "1"/"0" and the code as a string.
            jsonObject.put("auth_verify_result", action_result ? "1" : "0");
            onEvent("auth_verify_end",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始认证埋点
     * @param verify_type 核身类型
     * @param text_speech_switch 是否展开语音播放
     * @param ref_source 来源
     */
    public static void onAuthVerifyStartEvent(String verify_type,int ref_source,boolean text_speech_switch) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("verify_type",verify_type);
            // The switch is sent as the strings "true"/"false" rather than a boolean.
            jsonObject.put("text_speech_switch", text_speech_switch ? "true":"false");
            jsonObject.put("ref_source", String.valueOf(ref_source));
            onEvent("auth_verify_start",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 安全初始化结束埋点
     */
    public static void onSecurityEndEvent(long costTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as a raw long in whatever unit the caller measured.
            jsonObject.put("security_init_cost_time",costTime);
            onEvent("client_security_end",jsonObject);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 安全初始化开始埋点
     * @param securityMode SecurityConstans中的类型
     */
    public static void onSecurityStartEvent(String appid, int securityMode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("security_app_id",appid);
            // Expected to carry one of the SecurityConstans MODE values.
            jsonObject.put("security_mode",securityMode);
            onEvent("client_security_start",jsonObject);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求结束
     * @param errorCode 错误码
     * @param errorMsg 错误字符串
     */
    public static void onCertRequestEndEvent(String model,Long costTime,boolean success,int errorCode,String errorMsg,String logId) {
        // The event name embeds the model: model m gives client_m_end, which pairs with
        // client_m_start from onCertRequestStartEvent.
        String event = "client_" + model + "_end";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_finish",success ? "1":"0");
            jsonObject.put("error_code",String.valueOf(errorCode));
            jsonObject.put("fail_reason",errorMsg);
            // costTime must not be null, since the NullPointerException from toString is not
            // caught here.
            jsonObject.put("cost_time",costTime.toString());
            jsonObject.put("log_id", logId);
        }catch (JSONException e) {
            e.printStackTrace();
        }


        onEvent(event,jsonObject);
    }

    // 请求开始埋点
    public static void onCertRequestStartEvent(String model) {
        String event = "client_" + model + "_start";
        JSONObject jsonObject = new JSONObject();

        // The start event carries only the shared fields.
        onEvent(event,jsonObject);
    }
}
