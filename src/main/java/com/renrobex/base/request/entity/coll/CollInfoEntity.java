/*
 * Describes one courier collection service for a station: courier id and name, a collection URL,
 * coordinates, review status, open flag, a reason text and the operator id. Four location and
 * contact fields are marked deprecated but can still be read and written. isDisable() derives a
 * single state from the open flag and the review status.
 */
package com.renrobex.base.request.entity.coll;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class CollInfoEntity implements Serializable {
    private int eid;
    private String expressName;
    private String collUrl;
    /**
     * 网点所在市区点击跳转地图
     */
    @Deprecated
    private String cityAddress;
    /**
     * 网点详细地址
     */
    @Deprecated
    private String address;
    /**
     * 联系电话
     */
    @Deprecated
    private String tell;
    /**
     * 驿站名称
     */
    @Deprecated
    private String stageName;
    /**
     * Coordinates are kept as strings and are never converted to numbers here.
     */
    private String longitude;
    private String latitude;
    /**
     * Null when no review status is set; comparisons use ==, so null is handled without an
     * exception.
     */
    @Nullable
    private Enums.ExamineStatus isExamine;
    private int isOpen;
    private String reason;
    /**
     * Gson maps the JSON key opuserid onto this field when reading or writing.
     */
    @SerializedName("opuserid")
    private String opUserid;

    public String getAddress() {
        return address;
    }

    public String getCityAddress() {
        return cityAddress;
    }

    public String getCollUrl() {
        return collUrl;
    }

    public int getEid() {
        return eid;
    }

    public String getExpressName() {
        return expressName;
    }

    @Nullable
    public Enums.ExamineStatus getIsExamine() {
        return isExamine;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOpUserid() {
        return opUserid;
    }

    public String getReason() {
        return reason;
    }

    public String getStageName() {
        return stageName;
    }

    public String getTell() {
        return tell;
    }

    /**
     * True only for a service that is approved but not opened. isOpen 0 with APPROVED gives true,
     * isOpen 1 with APPROVED gives false, and isOpen 0 with a null or other status gives false. It
     * is therefore not the negation of CollListEntity.isEnable(): an unapproved record makes both
     * return false.
     */
    public boolean isDisable() {
        return isOpen == 0 && Enums.ExamineStatus.APPROVED == isExamine;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityAddress(String cityAddress) {
        this.cityAddress = cityAddress;
    }

    public void setCollUrl(String collUrl) {
        this.collUrl = collUrl;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setIsExamine(@Nullable Enums.ExamineStatus isExamine) {
        this.isExamine = isExamine;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOpUserid(String opUserid) {
        this.opUserid = opUserid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setTell(String tell) {
        this.tell = tell;
    }
}
