/*
 * Serializable record for one custom stock intercept rule: its id, intercept type, value, remark,
 * courier name and creation time string. A transient checked flag holds list selection, and Java
 * serialization skips it. Getters return fields as stored, except the type, which callers never
 * see as null.
 */
package com.renrobex.base.request.entity.intercept;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class StockInterceptEntity implements Serializable {

    private Enums.CustomInterceptType type;
    private String value;
    private String remark;
    private String expressName;
    private int id;
    private String createTime;
    /**
     * Transient, so a deserialized copy always starts unchecked (false).
     */
    public transient boolean checked;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public Enums.CustomInterceptType getType() {
        // A missing type reads as CustomInterceptType.NONE, so callers can switch on it without a
        // null check. Passing null to setType is therefore allowed: a later getType call returns
        // NONE.
        return type == null ? Enums.CustomInterceptType.NONE : type;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return checked;
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(Enums.CustomInterceptType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
