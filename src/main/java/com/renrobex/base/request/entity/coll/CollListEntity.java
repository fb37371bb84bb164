/*
 * Represents one row of a courier service list, with its name, logo, review status, open flag,
 * third-party flag and platform type. isOpen() reads only the flag, while isEnable() also requires
 * approval, so a row can be open yet not enabled.
 */
package com.renrobex.base.request.entity.coll;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class CollListEntity implements Serializable {
    private int eid;
    private String expressName;
    /**
     * 快递公司logo
     */
    private String iconUrl;
    /**
     * 审核状态
     */
    @Nullable
    private Enums.ExamineStatus isExamine;
    /**
     * 是否开通服务
     */
    private int isOpen;
    /**
     * 开通类型 0普通快递 1第三方快递
     */
    private int isThird;
    /**
     * 开通人id
     */
    @SerializedName("opuserid")
    private String opUserid;
    /**
     * 第三方快递对应ID
     */
    private int thirdPlatformType;

    public int getEid() {
        return eid;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the stored review status, which may be null.
     */
    public Enums.ExamineStatus getIsExamine() {
        return isExamine;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsThird() {
        return isThird;
    }

    public String getOpUserid() {
        return opUserid;
    }

    public int getThirdPlatformType() {
        return thirdPlatformType;
    }

    /**
     * True only when isOpen is exactly 1 and the status is APPROVED. For example, isOpen 1 with
     * any other or null status gives false, and isOpen 0 with APPROVED also gives false.
     */
    public boolean isEnable() {
        return isOpen == 1 && Enums.ExamineStatus.APPROVED == isExamine;
    }

    /**
     * Any value other than 1, including 2 or a negative number, counts as not open.
     */
    public boolean isOpen() {
        return isOpen == 1;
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

    public void setIsExamine(Enums.ExamineStatus isExamine) {
        this.isExamine = isExamine;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setThirdPlatformType(int thirdPlatformType) {
        this.thirdPlatformType = thirdPlatformType;
    }
}
