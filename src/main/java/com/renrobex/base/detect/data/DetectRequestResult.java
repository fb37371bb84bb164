/*
 * Mutable record of one request probe. The URL is fixed at construction; the error flag, overall
 * and connect timestamps, response text, error message, SSL flag and trace id are filled in later
 * through public fields or setters. toString joins every field into one line.
 */
package com.renrobex.base.detect.data;

import androidx.annotation.NonNull;

public class DetectRequestResult {
    /**
     * Final and set only by the constructor; all other fields keep Java defaults (false, 0, null)
     * until assigned.
     */
    public final String requestUrl;
    // 是否出错
    public boolean error;
    // 开始检测时间
    public long startTime;
    // 结束检测时间
    public long endTime;
    // 开始连接时间
    public long startConnectTime;
    // 连接成功时间
    public long endConnectTime;
    // 响应值
    public String response;
    // 错误信息
    public String errorMsg;
    /**
     * Only stored and reported here; no code in this class acts on it.
     */
    public boolean ignoreSsl;
    /**
     * Only stored and printed; this class never generates it.
     */
    public String traceId;

    public DetectRequestResult(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public long getEndConnectTime() {
        return endConnectTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getResponse() {
        return response;
    }

    public long getStartConnectTime() {
        return startConnectTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isError() {
        return error;
    }

    public boolean isIgnoreSsl() {
        return ignoreSsl;
    }

    public void setEndConnectTime(long endConnectTime) {
        this.endConnectTime = endConnectTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIgnoreSsl(boolean ignoreSsl) {
        this.ignoreSsl = ignoreSsl;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setStartConnectTime(long startConnectTime) {
        this.startConnectTime = startConnectTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @NonNull
    @Override
    public String toString() {
        // Built by plain concatenation, so unset strings print as null and unset times as 0;
        // ignoreSsl is quoted even though it is a boolean, e.g. ignoreSsl='false'.
        return "DetectRequestResult{" +
                "requestUrl='" + requestUrl + '\'' +
                ", isError=" + error +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", startConnectTime=" + startConnectTime +
                ", endConnectTime=" + endConnectTime +
                ", response='" + response + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", ignoreSsl='" + ignoreSsl + '\'' +
                ", traceId='" + traceId + '\'' +
                '}';
    }
}
