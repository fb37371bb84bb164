package com.renrobex.base.request.entity.stockout;

import java.io.Serializable;

/**
 * 退回原因
 */
public class ReturnReasonEntity implements Serializable {
    private String key;
    private String value;
    private int refuse;  // 1：拒收类原因

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isRefuse() {
        return refuse == 1;
    }
}
