/*
 * Serializable row of a notification list. It holds the record id, batch, address, eid, mobile
 * with its MobileType and a virtual mobile, waybill and send numbers, StockStatus and the
 * third-party markers. It implements MultiSelect through isCheck and setCheck, which read and
 * write the transient checked flag. Selection therefore lives only in memory, and Java
 * serialization drops it.
 */
package com.renrobex.base.request.entity.notify;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.other.MultiSelect;

import java.io.Serializable;

public class NotifyListEntity implements Serializable, MultiSelect {

    private int addressId;
    private int batchId;
    private int eid;
    private int id;
    /**
     * isThird and thirdPlatformType are ints stored as given, and this class does not tie one to
     * the other.
     */
    private int isThird;
    private int thirdPlatformType;
    private String mobile;
    private Enums.MobileType mobileType;
    private String sendNo;
    private Enums.StockStatus stockStatus;
    private String waybillNo;
    /**
     * Held separately from mobile; either may be null, and nothing in this class chooses between
     * them.
     */
    private String virtualMobile;
    /**
     * Public as well as reachable through isCheck and setCheck, so direct writes and the interface
     * methods change the same state. It starts false.
     */
    public transient boolean checked;

    public int getAddressId() {
        return addressId;
    }

    public int getBatchId() {
        return batchId;
    }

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

    /**
     * Null until set, with no default substituted, unlike StockInterceptEntity.getType.
     */
    public Enums.StockStatus getStockStatus() {
        return stockStatus;
    }

    public int getThirdPlatformType() {
        return thirdPlatformType;
    }

    public String getVirtualMobile() {
        return virtualMobile;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * Required by MultiSelect. Code that handles MultiSelect items can read any row's selection
     * this way without knowing its concrete type.
     */
    @Override
    public boolean isCheck() {
        return checked;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    /**
     * Sets the flag with no side effects, so calling it twice with the same value is harmless.
     */
    @Override
    public void setCheck(boolean check) {
        this.checked = check;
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

    public void setStockStatus(Enums.StockStatus stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setThirdPlatformType(int thirdPlatformType) {
        this.thirdPlatformType = thirdPlatformType;
    }

    public void setVirtualMobile(String virtualMobile) {
        this.virtualMobile = virtualMobile;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
