package com.renrobex.base.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * These are two separate unique indexes, so uid alone and login_name alone must each be unique
 * across the whole table. Two rows may not share either value even when the other one differs,
 * while null login names never clash in SQLite.
 */
@Entity(
        tableName = "user_info",
        indices = {
                @Index(value = {"uid"}, unique = true),
                @Index(value = {"login_name"}, unique = true)
        }
)
public class UserInfoDbEntity implements Serializable {
    // 主键
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rid")
    public long rid;
    // 用户uid
    @ColumnInfo(name = "uid")
    public long uid;
    // 登录账号
    @ColumnInfo(name = "login_name")
    private String loginName;
    // 昵称
    @ColumnInfo(name = "nick_name")
    private String nickName;
    // 头像
    @ColumnInfo(name = "avatar")
    private String avatar;
    // 手机号
    @ColumnInfo(name = "mobile")
    private String mobile;
    // 用户名
    @ColumnInfo(name = "user_name")
    private String userName;
    // 服务使用者
    @ColumnInfo(name = "yuid")
    private int yuid;
    // 创始人id
    @ColumnInfo(name = "root_id")
    private int rootId;
    // 账号类型
    @ColumnInfo(name = "is_station")
    private int isStation;
    // 密码
    @ColumnInfo(name = "password")
    private String password;
    // 是否是管理员
    @ColumnInfo(name = "is_admin")
    private int isAdmin;

    // Room builds rows read from the table with this no-argument constructor and then fills the
    // fields, because the other constructor is marked @Ignore.
    public UserInfoDbEntity() {
    }

    // Creates a partial entity with only the login name and password set. rid, uid, yuid and the
    // other int fields stay 0, and the other strings stay null.
    @Ignore
    public UserInfoDbEntity(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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
}
