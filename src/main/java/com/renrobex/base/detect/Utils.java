/*
 * Helpers for network diagnostics. They time a DNS lookup, read a public-IP service, and send
 * plain HttpURLConnection requests, recording start, connect and end timestamps in a result
 * object. sendHttpRequest is the single request path, and postWithToken, sendGetRequest and
 * postCustomerDetail are thin wrappers around it. It shares the static sslUrlCounts map with other
 * code: a URL placed there has its next HTTPS request use the HttpsUtils SSL socket factory, and
 * the entry is then removed. reportCustomerDetail builds a traced POST and runs it on the network
 * executor.
 */
package com.renrobex.base.detect;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrobex.base.AppHelper;
import com.renrobex.base.detect.data.DetectDnsResult;
import com.renrobex.base.detect.data.DetectRequestResult;
import com.renrobex.base.request.RequestUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.http.utils.HttpsUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class Utils {

    /**
     * Created lazily by formatTime and shared. Access goes through that synchronized method
     * because SimpleDateFormat is not thread-safe.
     */
    public static SimpleDateFormat timeFormat;

    /**
     * Hashes 16 SecureRandom bytes with MD5, which always gives 16 bytes and so 32 lowercase hex
     * characters. If MD5 is unavailable, the empty string is returned.
     */
    public static String randomMd5Hex() {
        try {
            byte[] initBytes = new byte[16];
            SecureRandom random = new SecureRandom();
            random.nextBytes(initBytes);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(initBytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // Masking with 0xFF makes the byte unsigned, so -1 gives "ff" instead of
                // "ffffffff". Single digits are zero-padded, so 0x0A becomes "0a".
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    sb.append('0');
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    // URLs whose next HTTPS request uses the SSL socket factory from HttpsUtils
    public static Map<String, Integer> sslUrlCounts = new HashMap<>();

    @NonNull
    public static DetectDnsResult detectDns(@NonNull String urlOrHost) {
        // A full URL is reduced to its host before lookup, so the result records the host rather
        // than the URL.
        if (urlOrHost.startsWith("http")) {
            Uri uri = Uri.parse(urlOrHost);
            urlOrHost = uri.getHost();
        }
        DetectDnsResult result = new DetectDnsResult(urlOrHost);
        // 开始时间
        result.setStartTime(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        try {
            InetAddress[] inetAddressArray = InetAddress.getAllByName(urlOrHost);
            if (inetAddressArray != null && inetAddressArray.length > 0) {
                // All resolved addresses are joined with commas and no trailing separator: two
                // addresses become "a,b".
                for (int i = 0; i < inetAddressArray.length; i++) {
                    sb.append(inetAddressArray[i].getHostAddress());
                    if (i != inetAddressArray.length - 1) {
                        sb.append(",");
                    }
                }
                result.setIp(sb.toString());
            } else {
                result.setError(true);
                result.setErrorMsg("未获取到IP");
            }
        } catch (Exception e) {
            result.setError(true);
            // Any lookup failure, such as an unknown host, is stored as an error, so the method
            // never throws. The end time is set in finally, and timing is therefore always
            // complete.
            result.setErrorMsg(e.getMessage());
        } finally {
            // 结束时间
            result.setEndTime(System.currentTimeMillis());
        }
        return result;
    }

    public static String fetchPublicIp() {
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL("https://www.pubyun.com/dyndns/getip");
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setUseCaches(false);
            con.setRequestMethod("GET");
            int code = con.getResponseCode();
            // Only a 200 response is read, each line followed by "\n". Any other code, or an
            // exception, yields an empty or partly filled string instead of an error.
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = con.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            }
            con.disconnect();
        } catch (Exception e) {
            // ignored, returns whatever was read
        }
        return sb.toString();
    }

    @SuppressLint("SimpleDateFormat")
    public static synchronized String formatTime(long value) {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("HH:mm:ss");
        }
        return timeFormat.format(value);
    }

    @NonNull
    public static DetectRequestResult sendHttpRequest(@NonNull String urlStr, String requestMethod, Map<String, Object> params, String requestBody, int timeout, String customerDetailTraceId) {
        DetectRequestResult result = new DetectRequestResult(urlStr);
        try {
            result.setStartTime(System.currentTimeMillis());
            URL url = new URL(urlStr);
            result.setStartConnectTime(System.currentTimeMillis());

            HttpURLConnection conn;
            if (urlStr.startsWith("https")) {
                // The custom socket factory is used once: the URL is removed from the map, so
                // later requests to it use the default factory unless re-added. The result is
                // flagged with setIgnoreSsl.
                if (sslUrlCounts.containsKey(urlStr)) {
                    HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                    httpsConn.setSSLSocketFactory(HttpsUtils.getSslParams().sslSocketFactory);
                    conn = httpsConn;
                    sslUrlCounts.remove(urlStr);
                    result.setIgnoreSsl(true);
                } else {
                    conn = (HttpURLConnection) url.openConnection();
                }
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            conn.setRequestMethod(requestMethod);
            conn.setRequestProperty("Accept", "application/json");
            if (params != null) {
                Set<Map.Entry<String, Object>> entries = params.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue().toString());
                }
            }

            if (customerDetailTraceId != null) {
                result.setTraceId(customerDetailTraceId);
            }

            // A body is written only for POST and only when non-empty; GET and other methods send
            // no body. Opening the output stream already connects, so connect() then has no extra
            // effect.
            if ("POST".equals(requestMethod)) {
                //设置请求头类型参数为json
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                if (!TextUtils.isEmpty(requestBody)) {
                    try (OutputStream outputStream = conn.getOutputStream()) {
                        byte[] requestBuffer = requestBody.getBytes(StandardCharsets.UTF_8);
                        outputStream.write(requestBuffer, 0, requestBuffer.length);
                    }
                }
            }

            conn.connect();
            result.setEndConnectTime(System.currentTimeMillis());

            int code = conn.getResponseCode();
            // Only 200 counts as success. Any other code, including other 2xx codes, is recorded
            // as an error with the code in the message.
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                result.setResponse(sb.toString());
            } else {
                result.setError(true);
                result.setErrorMsg("请求响应码: " + code);
            }
            conn.disconnect();
        } catch (Exception e) {
            result.setError(true);
            // When the custom socket factory was used, a trailing comma is appended to the
            // exception message to set such failures apart in the result.
            if (result.isIgnoreSsl()) {
                result.setErrorMsg(e.getMessage() + ",");
            } else {
                result.setErrorMsg(e.getMessage());
            }
        } finally {
            // Set in finally so the duration is available even after an exception.
            result.setEndTime(System.currentTimeMillis());
        }
        new StringBuilder().append("请求耗时>").append(result.getEndTime() - result.getStartTime()).append("，请求详情>").append(result);
        return result;
    }

    @NonNull
    public static DetectRequestResult postWithToken(@NonNull String urlStr, String token, String requestBody, int timeout) {
        Map<String, Object> params = new HashMap<>();
        // The token goes into a "token" header and is left out entirely when empty.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return sendHttpRequest(urlStr, "POST", params, requestBody, timeout, null);
    }

    /**
     * Creates a fresh trace id. The headers come from RequestUtils.buildRequestParams with the
     * stored API token. The JSON body carries only the cid and traceId keys from curParams. The
     * request runs on the network executor, and its result is not returned to the caller.
     */
    public static void reportCustomerDetail() {
        String traceId = randomMd5Hex();
        int cid = 3786;
        Map<String, Object> curParams = new HashMap<>();
        curParams.put("cid", cid);
        curParams.put("traceId", traceId);
        Map newParams = RequestUtils.buildRequestParams(curParams, StorageUtils.getUserTokenApi());
        String jsonStr = AppHelper.getGson().toJson(curParams);
        AppExecutors.getInstance().executeNetwork(() -> {
            postCustomerDetail(newParams, jsonStr, traceId);
        });
    }

    public static void postCustomerDetail(Map params, String jsonStr, String traceId) {
        // A fixed endpoint with a 5000 ms timeout. The trace id is copied onto the result so the
        // request can be matched later.
        String url = "https://app.example/service/customer/v1/detailByCid";
        String requestMethod = "POST";
        sendHttpRequest(url, requestMethod, params, jsonStr, 5000, traceId);
    }

    @NonNull
    public static DetectRequestResult sendGetRequest(@NonNull String urlStr, int timeout) {
        // A GET with no custom headers beyond Accept and no body.
        return sendHttpRequest(urlStr, "GET", null, null, timeout, null);
    }

}
