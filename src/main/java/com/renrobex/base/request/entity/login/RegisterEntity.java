/*
 * Serializable result of registration: the account id, token and needComplement flag, plus
 * transient localMobile and localPwd that hold the typed credentials. Java serialization writes
 * only id, needComplement and token, so the local fields come back null after deserialization.
 */
package com.renrobex.base.request.entity.login;

import java.io.Serializable;

public class RegisterEntity implements Serializable {
    private int id;
    private boolean needComplement;
    private String token;

    //本地输入的手机号码
    public transient String localMobile;
    //本地输入的密码
    public transient String localPwd;

    public int getId() {
        return id;
    }

    /**
     * Returns the transient value, which is null unless setLocalMobile was called on this same
     * instance.
     */
    public String getLocalMobile() {
        return localMobile;
    }

    public String getLocalPwd() {
        return localPwd;
    }

    public String getToken() {
        return token;
    }

    public boolean isNeedComplement() {
        return needComplement;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalMobile(String localMobile) {
        this.localMobile = localMobile;
    }

    public void setLocalPwd(String localPwd) {
        this.localPwd = localPwd;
    }

    public void setNeedComplement(boolean needComplement) {
        this.needComplement = needComplement;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
