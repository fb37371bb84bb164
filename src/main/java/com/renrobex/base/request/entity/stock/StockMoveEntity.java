/*
 * Holds eight details of one parcel (two ids, express name, creation time, mobile, number, shelf
 * number and waybill number) as a plain Serializable bean with a getter and setter per field and
 * no other logic.
 */
package com.renrobex.base.request.entity.stock;

import java.io.Serializable;

public class StockMoveEntity implements Serializable {
    /**
     * Both ids are ints and read 0 until set.
     */
    private int eid;
    private int id;
    private String expressName;
    /**
     * Kept as a String, so no date parsing or checking happens here and the text passes through as
     * given.
     */
    private String createTime;
    private String mobile;
    private String number;
    private String shelfNo;
    private String waybillNo;

    public String getCreateTime() {
        return createTime;
    }

    public int getEid() {
        return eid;
    }

    public String getExpressName() {
        return expressName;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNumber() {
        return number;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
