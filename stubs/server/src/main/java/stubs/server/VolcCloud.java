/*
 * Stand-in for the face-verification cloud that the ByteDance/Volcengine "bytedcert" SDK signs in to
 * (visual.volcengineapi.com, actions CertInit, CertTokenForSDK, CertAuth, CertVerify), an outside
 * service that can't be reached here. StubServer mounts it under /volc; the SDK sends its requests
 * there when the app runs with station.api (app.sign.HttpRequest).
 * <p>
 * In memory: a request must be signed with temporary keys the station server handed out
 * (getVolcAuthConfig); CertTokenForSDK opens a verification for the ID name and number the user
 * entered (the number must be a well-formed 18-digit ID number) and answers its byted_token;
 * CertAuth answers the liveness to run (silent, "still"); CertVerify reads the session data of the
 * SDK's liveness library and marks the verification passed when the face was live. The station
 * server reads the outcome by byted_token when the app uploads it. The SDK's cipher stand-in passes
 * text unchanged, so fields arrive in clear. Envelope {"code":10000,"message":"Success","data":...}.
 */
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class VolcCloud {

    /** One verification: who opened it (the holder of the keys), the identity entered, whether a live face passed. */
    static final class Session {
        final Object owner;
        final String name;
        final String idNo;
        volatile boolean passed;

        Session(Object owner, String name, String idNo) {
            this.owner = owner;
            this.name = name;
            this.idNo = idNo;
        }
    }

    static final Gson GSON = new Gson();
    /** Access keys handed out by the station server (getVolcAuthConfig), each with whom it was given to. */
    final Map<String, Object> keys = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();

    Session session(String bytedToken) {
        return bytedToken == null ? null : sessions.get(bytedToken);
    }

    void serve(HttpExchange ex) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("request_id", UUID.randomUUID().toString());
        try {
            String action = query(ex.getRequestURI().getRawQuery()).getOrDefault("Action", "");
            String auth = Objects.toString(ex.getRequestHeaders().getFirst("Authorization"), "");
            int at = auth.indexOf("Credential=");
            String key = at < 0 ? "" : auth.substring(at + 11, Math.max(at + 11, auth.indexOf('/', at)));
            if (!keys.containsKey(key)) throw new IllegalStateException("50001:InvalidAccessKey");
            Map<?, ?> body = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
            reply.put("data", handle(action, keys.get(key), body == null ? Map.of() : body));
            reply.put("code", 10000);
            reply.put("message", "Success");
        } catch (IllegalStateException e) {
            String[] error = e.getMessage().split(":", 2);
            reply.put("code", Integer.parseInt(error[0]));
            reply.put("message", error[1]);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object handle(String action, Object owner, Map<?, ?> body) {
        switch (action) {
            case "CertInit":
                // app_id "0": no device-risk SDK is configured for this account.
                return Map.of("account_id", "station", "risk_config", Map.of("app_id", "0", "license", ""));
            case "CertTokenForSDK": {
                String name = Objects.toString(body.get("idcard_name"), "").trim();
                String idNo = Objects.toString(body.get("idcard_no"), "").trim().toUpperCase();
                if (name.isEmpty() || idNo.isEmpty()) throw new IllegalStateException("50400:缺少输入参数或输入参数为空");
                if (!validIdNo(idNo)) throw new IllegalStateException("50400:身份证号无效或不符合规范");
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, new Session(owner, name, idNo));
                return Map.of("byted_token", token, "client_config", "");
            }
            case "CertAuth": {
                if (session(Objects.toString(body.get("byted_token"), null)) == null) throw new IllegalStateException("50400:传入的token参数有误或已过期");
                Map<String, Object> liveness = Map.of("liveness_type", "still", "liveness_timeout", 10, "motion_list", new int[0]);
                return Map.of("result", GSON.toJson(liveness));
            }
            case "CertVerify": {
                Session session = session(Objects.toString(body.get("byted_token"), null));
                if (session == null) throw new IllegalStateException("50400:传入的token参数有误或已过期");
                String sdkData = new String(Base64.getDecoder().decode(Objects.toString(body.get("sdk_data"), "")), StandardCharsets.UTF_8);
                Map<?, ?> data = GSON.fromJson(sdkData, Map.class);
                Map<?, ?> live = data == null ? null : GSON.fromJson(Objects.toString(data.get("session_data"), "{}"), Map.class);
                session.passed = live != null && "pass".equals(live.get("liveness"));
                return Map.of("result", session.passed, "images", Map.of("image_best", "", "image_env", ""),
                        "algorithm_base_resp", Map.of("status_code", session.passed ? 0 : 210702,
                                "status_message", session.passed ? "Success" : "未通过活体检测"));
            }
            default:
                throw new IllegalStateException("50400:InvalidAction " + action);
        }
    }

    /** 18 characters: 17 digits and the ISO 7064 check character. */
    static boolean validIdNo(String idNo) {
        if (!idNo.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idNo.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == idNo.charAt(17);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> p = new LinkedHashMap<>();
        if (raw == null) return p;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }
}
