/*
 * A mutable menu item that pairs a title with an ItemType.
 */
package com.renrobex.base.dropdown;

public class DropDownMenuItem {
    public ItemType type;
    public String title;
    public enum ItemType {
        ItemTypeDefault,
        ItemTypeFast,
    }

    /**
     * Leaves type null, so callers of getType must handle a null result.
     */
    public DropDownMenuItem(String title) {
        this.title = title;
    }

    public DropDownMenuItem(ItemType type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ItemType getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ItemType type) {
        this.type = type;
    }
}
