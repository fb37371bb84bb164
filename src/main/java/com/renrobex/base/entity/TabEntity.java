/*
 * Tab data for a tab-layout library: a title plus selected and unselected icon resources, each
 * returned unchanged by the matching CustomTabEntity getter.
 */
package com.renrobex.base.entity;

import com.pelvaren.tablayout.entity.CustomTabEntity;

/**
 * Tab for com.pelvaren.tablayout. An icon value of 0 means no icon resource was given.
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /**
     * Delegates with 0 for both icons, so title-only tabs pass through the same constructor.
     */
    public TabEntity(String title) {
        this(title, 0, 0);
    }

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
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
