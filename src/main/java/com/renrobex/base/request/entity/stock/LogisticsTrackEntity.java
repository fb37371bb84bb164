/*
 * Carries one logistics tracking step as a date string and its process text, both stored and read
 * unchanged through plain getters and setters.
 */
package com.renrobex.base.request.entity.stock;

import java.io.Serializable;

public class LogisticsTrackEntity implements Serializable {
    private String date;
    private String processInfo;

    public String getDate() {
        return date;
    }

    public String getProcessInfo() {
        return processInfo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setProcessInfo(String processInfo) {
        this.processInfo = processInfo;
    }
}
