/*
 * Serializable result of a login call. The mobile, mobileCode, token and two status flags are
 * ordinary fields. The transient fields hold what the user typed locally and a goto-register
 * switch. Java serialization drops the transient fields, so a serialized copy keeps only the
 * non-transient part.
 */
package com.renrobex.base.request.entity.login;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    private String mobile;
    private String mobileCode;
    private boolean needComplement;
    /**
     * The field keeps its is prefix, but the accessors are isExamineSuccess and setExamineSuccess.
     * Tools that derive property names from accessors will therefore see a property called
     * examineSuccess.
     */
    private boolean isExamineSuccess;
    private String token;

    //跳转注册页
    public transient boolean gotoRegister;
    //本地输入的手机号码
    public transient String localMobile;
    //本地输入的登录名
    public transient String localLoginName;
    //本地输入的密码
    public transient String localPwd;

    /**
     * The local accessors read and write only the transient fields, so these values do not survive
     * Java serialization of this object.
     */
    public String getLocalLoginName() {
        return localLoginName;
    }

    public String getLocalMobile() {
        return localMobile;
    }

    public String getLocalPwd() {
        return localPwd;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getToken() {
        return token;
    }

    public boolean isExamineSuccess() {
        return isExamineSuccess;
    }

    public boolean isGotoRegister() {
        return gotoRegister;
    }

    public boolean isNeedComplement() {
        return needComplement;
    }

    /**
     * Assigns to the field named isExamineSuccess; no this qualifier is needed because the
     * parameter name differs from the field name.
     */
    public void setExamineSuccess(boolean examineSuccess) {
        isExamineSuccess = examineSuccess;
    }

    public void setGotoRegister(boolean gotoRegister) {
        this.gotoRegister = gotoRegister;
    }

    public void setLocalLoginName(String localLoginName) {
        this.localLoginName = localLoginName;
    }

    public void setLocalMobile(String localMobile) {
        this.localMobile = localMobile;
    }

    public void setLocalPwd(String localPwd) {
        this.localPwd = localPwd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setNeedComplement(boolean needComplement) {
        this.needComplement = needComplement;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
