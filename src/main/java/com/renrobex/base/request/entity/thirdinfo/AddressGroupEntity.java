package com.renrobex.base.request.entity.thirdinfo;

import java.io.Serializable;

/**
 * 存放位置分组
 */
public class AddressGroupEntity implements Serializable {
    private int groupId;
    private String groupName;
    private int num;  // 分组内位置数
    private int isDefault;  // 1：默认分组，不可编辑
    private transient boolean dataLoaded;
    private transient boolean check;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getNum() {
        return num;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public boolean isCheck() {
        return check;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean canEdit() {
        return isDefault != 1;
    }
}
