/*
 * Holds one account record, a uid with mobile, user name, nickname and an admin flag, as a
 * Serializable bean of getters and setters with no logic of its own; check is a transient
 * selection mark that sits outside the stored data.
 */
package com.renrobex.base.request.entity.account;

import java.io.Serializable;

public class AccountEntity implements Serializable {
    private int uid;
    private String mobile;
    private String userName;
    private String nickName;
    private int isAdmin;
    /**
     * Because check is transient, Java serialization skips it, so a deserialized copy starts with
     * check false whatever it was before.
     */
    public transient boolean check;

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
