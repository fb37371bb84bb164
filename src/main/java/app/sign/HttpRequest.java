package app.sign;

import app.config.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    public Map<String, String> headers = new HashMap<>();
    public String host;
    public String path;
    public String query;

    /**
     * Each instance starts with form content type and the visual host; callers may overwrite
     * headers afterwards.
     */
    public HttpRequest() {
        new HashMap<>();
        headers.put("X-USE-PPE", "1");
        headers.put("content-type", "application/x-www-form-urlencoded");
        headers.put("host", ApiEndpoints.getVisualHost());
    }

    public String buildUrl() {
        // The host header, not the host field, is used for the URL; an empty query still leaves a
        // trailing "?".
        // 设置了系统属性 station.api 时，认证云端请求发往它的 /volc 下
        String stationApi = System.getProperty("station.api");
        if (stationApi != null && !stationApi.isEmpty()) {
            return stationApi.replaceFirst("/+$", "") + "/volc" + path + "?" + query;
        }
        return "https://" + ApiEndpoints.getVisualHost() + path + "?" + query;
    }
}
