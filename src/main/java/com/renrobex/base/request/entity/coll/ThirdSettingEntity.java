/*
 * Holds the settings of one third-party courier link: identifiers, name and logo, timing values
 * for collection, pickup codes and signing, several 0/1 switches, and the review and open state.
 * Every setting is a plain int passed through without checks, so any range rules must be enforced
 * wherever the values are produced or used. Two derived checks build on each other: isApproved()
 * reads only the review status, and isCanSet() adds the open flag on top of it.
 */
package com.renrobex.base.request.entity.coll;

import androidx.annotation.Nullable;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

/**
 * @Description: 第三方设置详情信息
 */
public class ThirdSettingEntity implements Serializable {

    private int eid;
    private String expressName;
    /**
     * 类型Id
     */
    private int thirdPlatformType;
    private String iconUrl;
    /**
     * 超过此时长未揽件，代表揽件。
     */
    private int collMinute;
    /**
     * 取件码更新（0未设置、1设置）
     */
    private int pickupCodeStatus;
    /**
     * No range check is applied; zero or negative values pass through setPickupCodeMinute
     * unchanged.
     */
    private int pickupCodeMinute;
    /**
     * 仅生成气泡时签收
     */
    private int collStatus;
    /**
     * 天数（0为不堪） 签收时间超过此时长则不参与自动签收
     */
    private int signDay;
    private int signStatus;
    /**
     * 是否开通
     */
    private int isOpen;
    /**
     * 只匹配未揽
     */
    private int onlyInNotColl;

    /**
     * Stays null when no status is set; isApproved() compares it with ==, so null gives false
     * rather than an exception.
     */
    @Nullable
    private Enums.ExamineStatus isExamine;
    /**
     * 是否是第三方 0 ：普通
     */
    private int isThird;
    /**
     * id and yuid default to 0 until set, so a stored 0 cannot be told apart from an unset value.
     */
    private int id;
    private int yuid;

    public int getCollMinute() {
        return collMinute;
    }

    public int getCollStatus() {
        return collStatus;
    }

    public int getEid() {
        return eid;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public Enums.ExamineStatus getIsExamine() {
        return isExamine;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsThird() {
        return isThird;
    }

    public int getOnlyInNotColl() {
        return onlyInNotColl;
    }

    public int getPickupCodeMinute() {
        return pickupCodeMinute;
    }

    public int getPickupCodeStatus() {
        return pickupCodeStatus;
    }

    public int getSignDay() {
        return signDay;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getThirdPlatformType() {
        return thirdPlatformType;
    }

    public int getYuid() {
        return yuid;
    }

    /**
     * True only when the status is exactly APPROVED; null or any other status gives false.
     */
    public boolean isApproved() {
        return Enums.ExamineStatus.APPROVED == isExamine;
    }

    /**
     * Requires both approval and isOpen exactly 1. For example, APPROVED with isOpen 0 gives
     * false. isOpen 1 with a null status also gives false, because isApproved() fails first and &&
     * stops evaluating there.
     */
    public boolean isCanSet() {
        return isApproved() && isOpen == 1;
    }

    public void setCollMinute(int collMinute) {
        this.collMinute = collMinute;
    }

    public void setCollStatus(int collStatus) {
        this.collStatus = collStatus;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix; passing
     * null clears the status.
     */
    public void setIsExamine(@Nullable Enums.ExamineStatus examineStatus) {
        isExamine = examineStatus;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setOnlyInNotColl(int onlyInNotColl) {
        this.onlyInNotColl = onlyInNotColl;
    }

    public void setPickupCodeMinute(int pickupCodeMinute) {
        this.pickupCodeMinute = pickupCodeMinute;
    }

    public void setPickupCodeStatus(int pickupCodeStatus) {
        this.pickupCodeStatus = pickupCodeStatus;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setThirdPlatformType(int thirdPlatformType) {
        this.thirdPlatformType = thirdPlatformType;
    }

    public void setYuid(int yuid) {
        this.yuid = yuid;
    }
}
