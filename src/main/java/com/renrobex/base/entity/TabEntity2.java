/*
 * Tab data with a title and selected and unselected icon ids, each returned unchanged by the
 * matching getter.
 */
package com.renrobex.base.entity;

import com.pelvaren.custom.widget.tablayout.entity.CustomTabEntity;

/**
 * Same fields as TabEntity, but implements the CustomTabEntity from
 * com.pelvaren.custom.widget.tablayout instead.
 */
public class TabEntity2 implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /**
     * Delegates with 0 for both icons, so a title-only tab still goes through the full
     * constructor.
     */
    public TabEntity2(String title) {
        this(title, 0, 0);
    }

    public TabEntity2(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }


    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
