/*
 * Holds one express item's mobile lookup result: a success flag, whether the waybill is secret,
 * the platform type as an int, the mobile and the express name.
 */
package com.renrobex.base.request.entity.stockin;

import java.io.Serializable;

/**
 * 类描述: 快递实体，有一些快递类型可获取手机号
 */

public class PrivacyMobileEntity implements Serializable {

    /**
     * A single shared instance with every field at its default (false, 0, null); it is not final
     * and its setters act on this one object, so any change is seen by every reader of EMPTY.
     */
    public static PrivacyMobileEntity EMPTY = new PrivacyMobileEntity();

    private boolean isSecretWayBill;
    private int thirdPlatformType;
    private String mobile;
    private boolean success;
    private String expressName;

    public String getExpressName() {
        return expressName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getThirdPlatformType() {
        return thirdPlatformType;
    }

    public boolean isSecretWayBill() {
        return isSecretWayBill;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSecretWayBill(boolean secretWayBill) {
        isSecretWayBill = secretWayBill;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setThirdPlatformType(int thirdPlatformType) {
        this.thirdPlatformType = thirdPlatformType;
    }
}
