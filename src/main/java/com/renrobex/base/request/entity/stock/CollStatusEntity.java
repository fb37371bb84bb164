/*
 * Holds one parcel's status record (push/pop and smps statuses with their reasons, waybill,
 * express company and stock status) and derives display text from its times. isInStock decides
 * which timestamp counts: createTime when the stock status is PENDING_OUT, deliveryTime otherwise.
 * computeDate and getDate cut the day part from that timestamp and cache it in date. getMinutes
 * reads the hour and minute part from the same source each time, without caching. The remaining
 * getters and setters pass fields through unchanged.
 */
package com.renrobex.base.request.entity.stock;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

/**
 * 快递状态实体类
 */
public class CollStatusEntity implements Serializable {
    /**
     * Filled lazily by computeDate. Once it is non-empty it is kept, so later setStockStatus,
     * setCreateTime or setDeliveryTime calls do not change the date returned.
     */
    private String date; // 缓存的日期 yyyy-MM-dd
    private int eid;
    private int isExpressPush;
    private Enums.ExpressPushStatus expressPushStatus;
    private String expressPushReason;
    private Enums.ExpressPushStatus expressPopStatus;
    private String expressPopReason;
    private int isSmps;
    private int smpsStatus;
    private String smpsReason;
    private String waybillNo;
    private Enums.StockStatus stockStatus;
    private int id;
    private String expressName;
    private String createTime;
    private int specialType;
    private String deliveryTime;

    /**
     * 计算生成日期 yyyy-MM-dd
     */
    public final synchronized String computeDate() {
        // An empty string counts as not yet computed. A record with no usable timestamp therefore
        // re-runs this block on every call and keeps returning "".
        if (TextUtils.isEmpty(date)) {
            String temp_createTime = isInStock() ? createTime : deliveryTime;
            if (TextUtils.isEmpty(temp_createTime)) {
                date = "";
            } else {
                // Keeps the text before the first space. For a value shaped yyyy-MM-dd HH:mm:ss
                // this is yyyy-MM-dd, and a value with no space is returned whole.
                date = temp_createTime.split(" ")[0];
            }
        }
        return date;
    }

    @NonNull
    public String getDate() {
        if (TextUtils.isEmpty(date)) {
            // computeDate already stores and returns date, so this assignment only repeats its
            // result. The value is never null, because computeDate yields "" rather than null when
            // no timestamp exists.
            date = computeDate();
        }
        return date;
    }

    /**
     * 获取日期后面时和分，格式 HH:mm
     */
    public String getMinutes() {
        String sourceTime = isInStock() ? createTime : deliveryTime;
        // A value shorter than 19 characters, the length of yyyy-MM-dd HH:mm:ss, returns null
        // instead of a partial time. Otherwise characters 11 through 15 are taken, which in that
        // shape are the HH:mm between the space and the seconds.
        if (TextUtils.isEmpty(sourceTime) || sourceTime.length() < 19) return null;
        // yyyy-MM-dd HH:mm:ss
        return sourceTime.substring(11, 16);
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getEid() {
        return eid;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressPopReason() {
        return expressPopReason;
    }

    public Enums.ExpressPushStatus getExpressPopStatus() {
        return expressPopStatus;
    }

    public String getExpressPushReason() {
        return expressPushReason;
    }

    public Enums.ExpressPushStatus getExpressPushStatus() {
        return expressPushStatus;
    }

    public int getId() {
        return id;
    }

    public int getIsExpressPush() {
        return isExpressPush;
    }

    public int getIsSmps() {
        return isSmps;
    }

    public String getSmpsReason() {
        return smpsReason;
    }

    public int getSmpsStatus() {
        return smpsStatus;
    }

    public int getSpecialType() {
        return specialType;
    }

    public Enums.StockStatus getStockStatus() {
        return stockStatus;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public boolean isInStock() {
        // PENDING_OUT is the only status that selects createTime. Every other status, including
        // null, makes computeDate and getMinutes use deliveryTime instead.
        return stockStatus == Enums.StockStatus.PENDING_OUT; // 待出信息用入库时间显示
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setExpressPopReason(String expressPopReason) {
        this.expressPopReason = expressPopReason;
    }

    public void setExpressPopStatus(Enums.ExpressPushStatus expressPopStatus) {
        this.expressPopStatus = expressPopStatus;
    }

    public void setExpressPushReason(String expressPushReason) {
        this.expressPushReason = expressPushReason;
    }

    public void setExpressPushStatus(Enums.ExpressPushStatus expressPushStatus) {
        this.expressPushStatus = expressPushStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsExpressPush(int isExpressPush) {
        this.isExpressPush = isExpressPush;
    }

    public void setIsSmps(int isSmps) {
        this.isSmps = isSmps;
    }

    public void setSmpsReason(String smpsReason) {
        this.smpsReason = smpsReason;
    }

    public void setSmpsStatus(int smpsStatus) {
        this.smpsStatus = smpsStatus;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setStockStatus(Enums.StockStatus stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
