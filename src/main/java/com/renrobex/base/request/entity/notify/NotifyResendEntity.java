/*
 * Serializable record for one resend. It holds three ids (id, eid, stockId), the mobile and its
 * MobileType, StockStatus, send and waybill numbers, and the thirdType and isThird markers. It has
 * no selection flag and no logic, so values pass through the getters and setters unchanged.
 */
package com.renrobex.base.request.entity.notify;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class NotifyResendEntity implements Serializable {
    private int eid;
    /**
     * stockId is kept next to id as a separate int, and both default to 0 when unset.
     */
    private int stockId;
    private int id;
    /**
     * thirdType and isThird are plain ints and no combination is checked, so isThird 0 with a
     * nonzero thirdType is stored as is.
     */
    private int thirdType;
    private int isThird;
    private String mobile;
    /**
     * The enum fields stay null until set, and their getters return them unchanged.
     */
    private Enums.MobileType mobileType;
    private Enums.StockStatus stockStatus;
    private String sendNo;
    private String waybillNo;

    public int getEid() {
        return eid;
    }

    public int getId() {
        return id;
    }

    public int getIsThird() {
        return isThird;
    }

    public String getMobile() {
        return mobile;
    }

    public Enums.MobileType getMobileType() {
        return mobileType;
    }

    public String getSendNo() {
        return sendNo;
    }

    public int getStockId() {
        return stockId;
    }

    public Enums.StockStatus getStockStatus() {
        return stockStatus;
    }

    public int getThirdType() {
        return thirdType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileType(Enums.MobileType mobileType) {
        this.mobileType = mobileType;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setStockStatus(Enums.StockStatus stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
