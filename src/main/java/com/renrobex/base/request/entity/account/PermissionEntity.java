package com.renrobex.base.request.entity.account;

import java.io.Serializable;

/**
 * 子账号权限
 */
public class PermissionEntity implements Serializable {
    private int permissionId;
    private String permission;
    private String name;
    private String desc;
    private int type;
    private int uid;
    private transient boolean check;

    public PermissionEntity(int permissionId, String permission, String name, String desc) {
        this.permissionId = permissionId;
        this.permission = permission;
        this.name = name;
        this.desc = desc;
    }

    public int getPermissionId() {
        return permissionId;
    }

    public String getPermission() {
        return permission;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
