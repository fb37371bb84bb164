/*
 * A serializable setting item whose code, name, status and item type are serialized. Content and
 * choose are transient, so after a Java serialization round trip they come back as null and false.
 */
package com.renrobex.base.entity;

import java.io.Serializable;

public class StockSettingItemEntity implements Serializable {
    private String code;
    private String name;
    private int status;
    private int itemType;

    // unsafe: 以下的数据变更没有进行通知，调用端调用中注意处理
    public transient String content;
    /**
     * This is the field that isCheck and setCheck read and write.
     */
    public transient boolean choose;        // 是否选中

    /**
     * Leaves status and itemType at 0 and both strings null until the setters fill them.
     */
    public StockSettingItemEntity() {
    }

    public StockSettingItemEntity(String code, String name, int status, int itemType) {
        this.code = code;
        this.name = name;
        this.status = status;
        this.itemType = itemType;
    }

    /**
     * Returns null whatever the arguments are, so callers must handle a null result.
     */
    public static StockSettingItemEntity getSettingWith(String code, String name) {
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheck() {
        return choose;
    }

    public void setCheck(boolean check) {
        this.choose = check;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
