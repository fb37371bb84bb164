package com.renrobex.base.request.entity.customer;

import java.io.Serializable;

/**
 * 分组颜色选项
 */
public class CustomerGroupColorEntity implements Serializable {
    private String groupColor;
    private boolean isDefault;  // 不选择颜色的默认项
    private boolean check;

    public CustomerGroupColorEntity(String groupColor) {
        this.groupColor = groupColor;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * 默认项的色块颜色
     */
    public String getDefaultItemColor() {
        return "#D8D8D8";
    }
}
