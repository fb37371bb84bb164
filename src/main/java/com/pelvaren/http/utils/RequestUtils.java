package com.pelvaren.http.utils;

import android.util.Log;

/**
 * 请求相关的小工具
 */
public class RequestUtils {

    public static final String TAG = "RequestUtils";

    public static void e(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /**
     * OkHttp 的请求头只接受可见 ASCII 字符，其他字符按 UTF-8 做 URL 编码
     */
    public static String toHeaderValue(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                try {
                    sb.append(java.net.URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException ignored) {
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
