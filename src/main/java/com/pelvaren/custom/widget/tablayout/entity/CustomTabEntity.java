package com.pelvaren.custom.widget.tablayout.entity;

import androidx.annotation.DrawableRes;

/**
 * 带图标的标签数据
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
