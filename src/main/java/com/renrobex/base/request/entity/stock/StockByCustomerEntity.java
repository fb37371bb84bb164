/*
 * Summarizes the stock held for one customer with a name, a phone and a count. It also keeps
 * per-view state: whether the group is expanded, and the StockEntity rows loaded for it.
 */
package com.renrobex.base.request.entity.stock;

import java.io.Serializable;
import java.util.List;

public class StockByCustomerEntity implements Serializable {
    private String customerName;
    private String mobile;
    private int count;
    /**
     * Both this and detailList are transient, so Java serialization keeps only the name, mobile
     * and count. detailList stays null until setDetailList is called.
     */
    public transient boolean expanded;
    public transient List<StockEntity> detailList;

    public int getCount() {
        return count;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<StockEntity> getDetailList() {
        return detailList;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDetailList(List<StockEntity> detailList) {
        this.detailList = detailList;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
