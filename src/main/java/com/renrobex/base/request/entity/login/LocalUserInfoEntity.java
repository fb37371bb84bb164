/*
 * In-memory copy of a stored user account row. fromDbEntity builds it from a UserInfoDbEntity, and
 * after that it is read or edited through plain getters and setters. Every field is also public,
 * so direct access and the accessors reach the same state. The checked flag tracks selection, and
 * fromDbEntity never sets it. toString prints every field that fromDbEntity copies.
 */
package com.renrobex.base.request.entity.login;

import androidx.annotation.NonNull;

import com.renrobex.base.db.bean.UserInfoDbEntity;

public class LocalUserInfoEntity {
    public String avatar;
    /**
     * isAdmin and isStation are ints, not booleans, and are copied unchanged from the database
     * entity; this class gives their values no meaning.
     */
    public int isAdmin;
    public int isStation;
    public int rootId;
    public int yuid;
    /**
     * rid and uid are long, while rootId and yuid are int, matching the setter types that
     * fromDbEntity calls.
     */
    public long rid;
    public long uid;
    public String loginName;
    //用户名
    public String userName;
    public String mobile;
    public String nickName;
    public String password;

    /**
     * fromDbEntity does not fill this flag, so a freshly built entity always starts unselected
     * (false).
     */
    public transient boolean checked;

    /**
     * Copies twelve fields one by one and leaves checked false. A null argument returns an empty
     * entity rather than null, so the result never needs a null check. Such an empty result can
     * only be recognised by its defaults, for example uid 0 and a null loginName.
     */
    public static LocalUserInfoEntity fromDbEntity(UserInfoDbEntity dbEntity) {
        LocalUserInfoEntity localEntity = new LocalUserInfoEntity();
        if (dbEntity == null) {
            return localEntity;
        }
        localEntity.setRid(dbEntity.getRid());
        localEntity.setLoginName(dbEntity.getLoginName());
        localEntity.setUserName(dbEntity.getUserName());
        localEntity.setMobile(dbEntity.getMobile());
        localEntity.setNickName(dbEntity.getNickName());
        localEntity.setPassword(dbEntity.getPassword());
        localEntity.setAvatar(dbEntity.getAvatar());
        localEntity.setIsStation(dbEntity.getIsStation());
        localEntity.setIsAdmin(dbEntity.getIsAdmin());
        localEntity.setUid(dbEntity.getUid());
        localEntity.setRootId(dbEntity.getRootId());
        localEntity.setYuid(dbEntity.getYuid());

        return localEntity;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsStation() {
        return isStation;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public long getRid() {
        return rid;
    }

    public int getRootId() {
        return rootId;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public int getYuid() {
        return yuid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsStation(int isStation) {
        this.isStation = isStation;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setYuid(int yuid) {
        this.yuid = yuid;
    }

    /**
     * Lists the fields in the same order that fromDbEntity copies them, and leaves out checked.
     * Null strings print inside the quotes, so a missing mobile appears as mobile='null'.
     */
    @NonNull
    @Override
    public String toString() {
        return "LocalUserInfoEntity{" +
                "rid=" + rid +
                ", loginName='" + loginName + '\'' +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", password='" + password + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isStation=" + isStation +
                ", isAdmin=" + isAdmin +
                ", uid=" + uid +
                ", rootId=" + rootId +
                ", yuid=" + yuid +
                '}';
    }
}
