package com.renrobex.base.request.entity.customer;

import java.io.Serializable;

/**
 * 客户标签
 */
public class CustomerTagEntity implements Serializable {
    private int id;
    private String tagName;
    private String remark;
    private int type;  // 1：客户自定义标签
    private transient boolean check;

    public int getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isCheck() {
        return check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCustomerTag() {
        return type == 1;
    }
}
