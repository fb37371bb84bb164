/*
 * Serializable record of one past exchange: a description and a time, both kept as plain strings.
 */
package com.renrobex.base.request.entity.welfare;

import java.io.Serializable;

public class WelfareRewardExRecordEntity implements Serializable {

    private String exchangeDesc;
    /**
     * A String, so no parsing or time-zone handling happens here; callers get back exactly the
     * text the setter was given.
     */
    private String exchangeTime;

    public String getExchangeDesc() {
        return exchangeDesc;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeDesc(String exchangeDesc) {
        this.exchangeDesc = exchangeDesc;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }
}
