/*
 * Carries six independent boolean flags, one for each notification part named in the field
 * comments, each with a plain getter and setter. All flags start false, so any flag the producer
 * never sets reads as false.
 */
package com.renrobex.base.request.entity.config;

import java.io.Serializable;

/**
 * No method combines the flags. Checking whether all are true, or finding which one is false, is
 * left to the caller.
 */
public class NotifyValidateEntity implements Serializable {
    /**
     * 短信通知模板
     */
    private boolean smsTemplateBool;

    /**
     * 虚拟短信通知模板
     */
    private boolean virtualSmsTemplateBool;

    /**
     * 语音通知模板
     */
    private boolean callTemplateBool;

    /**
     * 短信签名
     */
    private boolean signBool;
    /**
     * 三方通知模板
     */
    private boolean thirdSmsTemplateBool;
    /**
     * 地址
     */
    private boolean addressBool;

    public boolean isThirdSmsTemplateBool() {
        return thirdSmsTemplateBool;
    }

    public void setThirdSmsTemplateBool(boolean thirdSmsTemplateBool) {
        this.thirdSmsTemplateBool = thirdSmsTemplateBool;
    }

    public boolean isSmsTemplateBool() {
        return smsTemplateBool;
    }

    public void setSmsTemplateBool(boolean smsTemplateBool) {
        this.smsTemplateBool = smsTemplateBool;
    }

    public boolean isVirtualSmsTemplateBool() {
        return virtualSmsTemplateBool;
    }

    public void setVirtualSmsTemplateBool(boolean virtualSmsTemplateBool) {
        this.virtualSmsTemplateBool = virtualSmsTemplateBool;
    }

    public boolean isCallTemplateBool() {
        return callTemplateBool;
    }

    public void setCallTemplateBool(boolean callTemplateBool) {
        this.callTemplateBool = callTemplateBool;
    }

    public boolean isSignBool() {
        return signBool;
    }

    public void setSignBool(boolean signBool) {
        this.signBool = signBool;
    }

    public boolean isAddressBool() {
        return addressBool;
    }

    public void setAddressBool(boolean addressBool) {
        this.addressBool = addressBool;
    }
}
