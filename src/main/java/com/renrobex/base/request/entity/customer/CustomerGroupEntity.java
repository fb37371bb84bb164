package com.renrobex.base.request.entity.customer;

import java.io.Serializable;

/**
 * 客户分组；type 0 为自定义分组，1~4 为系统分组
 */
public class CustomerGroupEntity implements Serializable {
    private int groupId;
    private String groupName;
    private String groupColor;
    private int type;
    private int num;  // 分组内客户数
    private transient boolean check;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isDefaultType() {
        return type != 0;
    }
}
