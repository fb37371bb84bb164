package com.pelvaren.tablayout.entity;

import androidx.annotation.DrawableRes;

/**
 * 标签数据：标题与选中、未选中图标（0 表示无图标）
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
