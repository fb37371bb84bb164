/*
 * Times the phases of an OkHttp call and hands the result to a monitor callback. Each event
 * callback stores a wall-clock millisecond timestamp in a field; when the call ends or fails, the
 * call and any exception are stored and reportAsync posts this listener to
 * RetrofitClient.performanceMonitor through OptionalExecutor. The duration getters turn timestamp
 * pairs into milliseconds, and the static helpers render the request's URL, headers and body as
 * text. The fields are plain and unsynchronized, so calls sharing one instance overwrite each
 * other's timings.
 */
package com.pelvaren.http.listener;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.pelvaren.http.OptionalExecutor;
import com.pelvaren.http.RetrofitClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class PerformanceListener extends EventListener {
    /**
     * Name shown in the first line of getSummary.
     */
    public final String label;
    public long callStartTime;
    public long dnsStartTime;
    public long dnsEndTime;
    public long connectStartTime;
    public long connectEndTime;
    public long secureConnectStartTime;
    public long secureConnectEndTime;
    public long requestBodyStartTime;
    public long requestBodyEndTime;
    public long responseBodyStartTime;
    public long responseBodyEndTime;
    public long callEndTime;
    /**
     * Set only by callFailed; stays null for a call that completes.
     */
    public IOException failure;
    /**
     * Stored at call end or failure so getRequestInfo can describe the request afterwards; null
     * until then.
     */
    public Call call;

    public PerformanceListener(String label) {
        this.label = label;
    }

    /**
     * Reads the static monitor when the task runs, not when the call ends; a null monitor means
     * the report is dropped.
     */
    private void reportToMonitor() {
        RetrofitClient.PerformanceMonitorCallBack monitor = RetrofitClient.performanceMonitor;
        if (monitor != null) {
            monitor.onPerformanceListener(this);
        }
    }

    /**
     * Renders a url-encoded body one field per line, decoding key and value as UTF-8 so '+'
     * becomes a space: 'a=1&b=x+y&c' gives '  a: 1', '  b: x y' and '  c'. A field without '=' or
     * with a malformed escape is printed raw.
     */
    public static String formatFormData(String formData) {
        if (formData == null || formData.isEmpty()) {
            return "";
        }
        StringBuilder formatted = new StringBuilder();
        String[] params = formData.split("&");
        for (String param : params) {
            // The limit of 2 keeps later '=' signs in the value: 'k=a=b' gives key k and value
            // a=b.
            String[] keyValue = param.split("=", 2);
            if (keyValue.length == 2) {
                try {
                    String key = URLDecoder.decode(keyValue[0], "UTF-8");
                    String value = URLDecoder.decode(keyValue[1], "UTF-8");
                    formatted.append("  ")
                            .append(key)
                            .append(": ")
                            .append(value)
                            .append("\n");
                } catch (Exception e) {
                    formatted.append("  ")
                            .append(param)
                            .append("\n");
                }
            } else {
                formatted.append("  ")
                        .append(param)
                        .append("\n");
            }
        }
        return formatted.toString();
    }

    /**
     * Copies the whole body into an in-memory buffer to print it; a body of unknown length (-1)
     * yields an empty string without being written. Types are matched by substring of the content
     * type, multipart returns only a placeholder, and every other type is read as UTF-8 text.
     */
    public static String readBody(RequestBody body) throws IOException {
        if (body == null || body.contentLength() < 0) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        MediaType mediaType = body.contentType();
        String charset = mediaType != null
                ? mediaType.charset(StandardCharsets.UTF_8).name()
                : StandardCharsets.UTF_8.name();
        if (mediaType != null) {
            String type = mediaType.toString();
            if (type.contains("application/json")) {
                return buffer.readString(StandardCharsets.UTF_8);
            } else if (type.contains("application/x-www-form-urlencoded")) {
                return formatFormData(buffer.readString(StandardCharsets.UTF_8));
            } else if (type.contains("multipart/form-data")) {
                return "Multipart form data (file upload)";
            }
        }
        return buffer.readString(StandardCharsets.UTF_8);
    }

    public static String describeRequest(Call call) {
        if (call == null || call.request() == null) {
            return "Request info is null";
        }
        Request request = call.request();
        StringBuilder info = new StringBuilder();
        info.append("URL: ").append(request.url()).append("\n");
        info.append("Headers:\n");
        Headers headers = request.headers();
        // Headers.get returns the last value of a repeated header, so only one value per name is
        // shown.
        for (String name : headers.names()) {
            info.append("  ")
                    .append(name)
                    .append(": ")
                    .append(headers.get(name))
                    .append("\n");
        }
        RequestBody body = request.body();
        if (body != null) {
            info.append("Body:\n");
            // A body that cannot be written is reported inline instead of failing the whole
            // description.
            try {
                info.append(readBody(body)).append("\n");
            } catch (IOException e) {
                info.append("Failed to parse request body: ")
                        .append(e.getMessage())
                        .append("\n");
            }
        }
        return info.toString();
    }

    /**
     * Called from callEnd and callFailed, and OkHttp invokes one of these once at the end of a
     * call.
     */
    public final void reportAsync() {
        //report to PerformanceMonitorCallBack
        OptionalExecutor.getInstance().runOnMainThread(this::reportToMonitor);
    }

    /**
     * Uses binary units: 1023 gives '1023B', 1536 gives '1.50KB', 1048576 gives '1.00MB'; the
     * decimal separator follows the default locale.
     */
    @SuppressLint("DefaultLocale")
    public final String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format("%.2fKB", bytes / 1024.0);
        } else {
            return String.format("%.2fMB", bytes / (1024.0 * 1024));
        }
    }

    @Override
    public void callEnd(@NonNull Call call) {
        this.call = call;
        callEndTime = System.currentTimeMillis();
        reportAsync();
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        this.call = call;
        callEndTime = System.currentTimeMillis();
        failure = ioe;
        reportAsync();
    }

    /**
     * Each phase goes through formatDuration, so a phase that never ran, such as DNS and connect
     * on a reused connection, prints as 0ms.
     */
    public String getSummary() {
        return String.format("-----------------------------------\n" +
                        "  [性能汇总] %s:\n" +
                        "  总耗时: %s\n" +
                        "  DNS 解析: %s\n" +
                        "  TCP 连接: %s\n" +
                        "  TLS 握手: %s\n" +
                        "  请求发送: %s\n" +
                        "  响应接收: %s\n" +
                        "-----------------------------------\n",
                label,
                formatDuration(getTotalDuration()),
                formatDuration(getDnsDuration()),
                formatDuration(getConnectDuration()),
                formatDuration(getTlsDuration()),
                formatDuration(getRequestDuration()),
                formatDuration(getResponseDuration()));
    }

    @Override
    public void callStart(@NonNull Call call) {
        callStartTime = System.currentTimeMillis();
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, Protocol protocol) {
        connectEndTime = System.currentTimeMillis();
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        connectStartTime = System.currentTimeMillis();
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        dnsEndTime = System.currentTimeMillis();
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        dnsStartTime = System.currentTimeMillis();
    }

    @SuppressLint("DefaultLocale")
    public final String formatDuration(long duration) {
        // Zero and negative durations both print as 0ms, hiding unset start or end times.
        if (duration <= 0) {
            return "0ms";
        }
        return String.format("%dms", duration);
    }

    @Keep
    public IOException getIoe() {
        return failure;
    }

    /**
     * The phase getters return 0 when the end timestamp was never set; connect and TLS events do
     * not fire for a reused connection, and TLS does not fire for plain HTTP.
     */
    public long getConnectDuration() {
        return connectEndTime > 0 ? (connectEndTime - connectStartTime) : 0;
    }

    public long getDnsDuration() {
        return dnsEndTime > 0 ? (dnsEndTime - dnsStartTime) : 0;
    }

    public long getRequestDuration() {
        return requestBodyEndTime > 0 ? (requestBodyEndTime - requestBodyStartTime) : 0;
    }

    /**
     * Needs both timestamps, since responseFailed can set the end time without a start, as when a
     * failure comes before the body began.
     */
    public long getResponseDuration() {
        return (responseBodyEndTime > 0 && responseBodyStartTime > 0) ? (responseBodyEndTime - responseBodyStartTime) : 0;
    }

    public String getRequestInfo() {
        return describeRequest(call);
    }

    public long getTlsDuration() {
        return secureConnectEndTime > 0 ? (secureConnectEndTime - secureConnectStartTime) : 0;
    }

    /**
     * Not guarded: before callEnd the end time is 0, so the result is negative, e.g. 0 - 1700 =
     * -1700, which formatDuration shows as 0ms; wall-clock time can also jump if the device clock
     * changes.
     */
    public long getTotalDuration() {
        return callEndTime - callStartTime;
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        requestBodyEndTime = System.currentTimeMillis();
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        requestBodyStartTime = System.currentTimeMillis();
    }

    /**
     * Stamping the end on failure makes getRequestDuration cover the time up to the failure.
     */
    @Override
    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        requestBodyEndTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        responseBodyEndTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        responseBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        responseBodyEndTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, Handshake handshake) {
        secureConnectEndTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        secureConnectStartTime = System.currentTimeMillis();
    }
}
