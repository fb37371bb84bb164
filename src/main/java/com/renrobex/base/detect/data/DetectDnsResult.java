/*
 * Mutable holder for the outcome of one DNS lookup: the domain is fixed at construction, while
 * timing, resolved address and error state are filled in afterwards through public fields or
 * setters.
 */
package com.renrobex.base.detect.data;

public class DetectDnsResult {
    /**
     * The only final field; every other field keeps its Java default (0, null or false) until
     * something assigns it.
     */
    public final String domain;
    public long startTime;
    public long endTime;
    public String ip;
    public boolean error;
    public String errorMsg;

    public DetectDnsResult(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIp() {
        return ip;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isError() {
        return error;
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

    public void setIp(String ipString) {
        this.ip = ipString;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
