/*
 * Represents one stock item offered for arranging a send. It carries the recipient name and phone,
 * express and waybill data, stock and message-send statuses, and third-party flags. Through
 * MultiSelect, its checked flag lets a list mark items. copyToStockEntity turns an item into a
 * StockEntity with the same data.
 */
package com.renrobex.base.request.entity.stock;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.other.MultiSelect;

import java.io.Serializable;

/**
 * 安排发送用实体类
 */
public class StockArrangeEntity implements Serializable, MultiSelect {
    /**
     * Transient, so Java serialization drops it and a deserialized item comes back unchecked.
     * isCheck and setCheck read and write only this field.
     */
    public transient boolean checked;

    // 基本字段
    private String customerName;
    private String mobile;
    private Enums.MobileType mobileType;

    private int id;
    private Enums.StockStatus stockStatus;
    private Enums.MsgSendStatus msgSendStatus;
    private String sendNo;
    private int eid;
    private String expressName;
    private String waybillNo;
    private int isThird;
    private int thirdPlatformType;

    // =============================== 转换 ===============================

    /**
     * 转换成StockEntity
     */
    public StockEntity copyToStockEntity() {
        // Sets sourceType to 2 and copies all twelve data fields onto a new StockEntity. The
        // checked flag is not carried over. A field added to this class must be copied here
        // explicitly, or it is lost in the conversion.
        StockEntity entity = new StockEntity();
        entity.setSourceType(2);
        entity.setId(getId());
        entity.setStockStatus(getStockStatus());
        entity.setMobile(getMobile());
        entity.setMobileType(getMobileType());
        entity.setMsgSendStatus(getMsgSendStatus());
        entity.setSendNo(getSendNo());
        entity.setEid(getEid());
        entity.setExpressName(getExpressName());
        entity.setWaybillNo(getWaybillNo());
        entity.setIsThird(getIsThird());
        entity.setThirdPlatformType(getThirdPlatformType());
        entity.setCustomerName(getCustomerName());
        return entity;
    }

    public String getCustomerName() {
        return customerName;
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

    public int getIsThird() {
        return isThird;
    }

    public String getMobile() {
        return mobile;
    }

    public Enums.MobileType getMobileType() {
        return mobileType;
    }

    public Enums.MsgSendStatus getMsgSendStatus() {
        return msgSendStatus;
    }

    public String getSendNo() {
        return sendNo;
    }

    public Enums.StockStatus getStockStatus() {
        return stockStatus;
    }

    public int getThirdPlatformType() {
        return thirdPlatformType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * MultiSelect state lives only in the transient checked field, so selection is separate from
     * the data fields copied to StockEntity.
     */
    @Override
    public boolean isCheck() {
        return checked;
    }

    @Override
    public void setCheck(boolean check) {
        this.checked = check;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileType(Enums.MobileType mobileType) {
        this.mobileType = mobileType;
    }

    public void setMsgSendStatus(Enums.MsgSendStatus msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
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

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
