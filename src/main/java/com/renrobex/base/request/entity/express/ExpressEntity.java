/*
 * Serializable value object for one courier option: an int id, display name, icon URL, type and
 * smzt code, plus a transient checked flag for selection that Java serialization drops. The shared
 * AUTO instance with id 0 marks the automatic-recognition choice, and isAuto tests for it by id
 * alone.
 */
package com.renrobex.base.request.entity.express;

import java.io.Serializable;

public class ExpressEntity implements Serializable {

    /**
     * One instance is shared by every caller and can be changed through its setters, so changing
     * AUTO's name or id alters it everywhere; its label reads "auto-detect".
     */
    public static final ExpressEntity AUTO = new ExpressEntity(0, "自动识别");
    private String name;
    private String iconUrl;
    private int id;
    private int type;
    private int smzt;
    public transient boolean checked;

    public ExpressEntity() {}

    public ExpressEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    /**
     * String concatenation renders the id in decimal: an id of 12 gives "12", and AUTO gives "0".
     */
    public String getIdString() {
        return id + "";
    }

    public String getName() {
        return name;
    }

    /**
     * There is no setter for smzt in this class, so this returns 0 unless the field is filled some
     * other way.
     */
    public int getSmZt() {
        return smzt;
    }

    public int getType() {
        return type;
    }

    /**
     * Compares the id only, so any instance whose id is 0 counts as automatic, not just the AUTO
     * constant.
     */
    public boolean isAuto() {
        return id == 0;
    }

    public boolean isCheck() {
        return checked;
    }

    public void setCheck(boolean check) {
        checked = check;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
