/*
 * Collects list-filter state (a time range, a query timestamp and several enum selections) in
 * public fields and turns it into a request parameter map in buildParams. Setters and direct field
 * writes change the state, and each buildParams call reads it afresh. The time range is only sent
 * when the date type is CUSTOMER, which setCustomDateRange switches on, and query_time is only
 * sent after updateQueryTime has filled it in.
 */
package com.renrobex.base.request.query;

import android.text.TextUtils;

import com.renrobex.base.constant.Enums;

import java.util.HashMap;
import java.util.Map;

public class FilterQueryHelper {

    /**
     * Start at empty strings rather than null, so the equals checks in setCustomDateRange work
     * before any range has been set.
     */
    public String startTime = "";
    public String endTime = "";
    public String queryTime = "";

    public Enums.FilterDateType filterDateType;
    public Enums.MsgStatus msgStatus;
    public Enums.QueryType queryType;
    public Enums.SendDetailType sendDetailType;
    public Enums.StockPickedStatus stockPickedStatus;

    /**
     * Returns a new HashMap on each call, so callers can add to it without touching this helper.
     */
    public Map<String, Object> buildParams(boolean isUseQueryTime) {
        Map<String, Object> params = new HashMap<>();
        // queryTime starts as "", so query_time is left out until updateQueryTime runs, even when
        // isUseQueryTime is true.
        if (isUseQueryTime && !TextUtils.isEmpty(queryTime)) {
            params.put("query_time", queryTime);
        }
        if (this.filterDateType != null && this.filterDateType != Enums.FilterDateType.NONE) {
            params.put("dateType", this.filterDateType.getValue());
        }
        // startTime and endTime are sent only for CUSTOMER; with any other date type they stay
        // stored but are not sent.
        if (this.filterDateType == Enums.FilterDateType.CUSTOMER) {
            params.put("startTime", this.startTime);
            params.put("endTime", this.endTime);
        }
        if (this.queryType != null && this.queryType != Enums.QueryType.NONE) {
            params.put("type", this.queryType.getValue());
        }
        // msgStatus is sent only when isSent() says so, not whenever it is non-null.
        if (this.msgStatus != null && this.msgStatus.isSent()) {
            params.put("msgStatus", this.msgStatus.getValue());
        }
        if (this.sendDetailType != null && this.sendDetailType != Enums.SendDetailType.NONE) {
            params.put("sendDetailType", this.sendDetailType.getValue());
        }

        // Unlike the other enums there is no NONE check here, so any non-null picked status is
        // sent.
        if (this.stockPickedStatus != null) {
            params.put("pickedStatus", this.stockPickedStatus.getValue());
        }
        return params;
    }


    public void setCustomDateRange(String startTime, String endTime) {
        // Setting the same range again keeps the stored times, but the filter still switches back
        // to CUSTOMER.
        if (!this.startTime.equals(startTime) || !this.endTime.equals(endTime)) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
        this.filterDateType = Enums.FilterDateType.CUSTOMER;
    }

    public Enums.FilterDateType getFilterDateType() {
        return filterDateType;
    }

    public Enums.MsgStatus getMsgStatus() {
        return msgStatus;
    }

    public Enums.StockPickedStatus getStockPickedStatus() {
        return stockPickedStatus;
    }

    public Enums.SendDetailType getSendDetailType() {
        return sendDetailType;
    }

    public Enums.QueryType getQueryType() {
        return queryType;
    }

    /**
     * Whole seconds since the epoch: integer division drops the milliseconds, so 12345 ms becomes
     * "12".
     */
    public void updateQueryTime() {
        this.queryTime = String.format("%s", System.currentTimeMillis() / 1000);
    }

    /**
     * Switching away from CUSTOMER keeps startTime and endTime, so setting CUSTOMER again directly
     * sends the old range.
     */
    public void setFilterDateType(Enums.FilterDateType filterDateType) {
        this.filterDateType = filterDateType;

    }

    public void setMsgStatus(Enums.MsgStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setStockPickedStatus(Enums.StockPickedStatus stockPickedStatus) {
        this.stockPickedStatus = stockPickedStatus;
    }

    public void setSendDetailType(Enums.SendDetailType sendDetailType) {
        this.sendDetailType = sendDetailType;
    }

    public void setQueryType(Enums.QueryType queryType) {
        this.queryType = queryType;
    }
}
