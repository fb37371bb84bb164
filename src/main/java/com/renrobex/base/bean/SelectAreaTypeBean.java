/*
 * Mutable holder for a title string, an int region and a selection flag, reachable through the
 * public fields or the getters and setters alike.
 */
package com.renrobex.base.bean;

public class SelectAreaTypeBean {

    public String title;

    public int region;

    public boolean select;

    public SelectAreaTypeBean(String title, int region) {
        // Delegates with select false, so entries made this way start unselected.
        this(title, region, false);
    }

    public SelectAreaTypeBean(String title, int region, boolean isSelect) {
        this.title = title;
        this.region = region;
        this.select = isSelect;
    }

    public int getRegion() {
        return region;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
