/*
 * A mutable name and description pair. The fields are public and also exposed through getters and
 * setters, so both paths change the same value.
 */
package com.renrobex.base.entity;

public class MineSettingItemEntity {
    public String description;
    public String name;

    /**
     * Leaves description null.
     */
    public MineSettingItemEntity(String name) {
        this.name = name;
    }

    public MineSettingItemEntity(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
