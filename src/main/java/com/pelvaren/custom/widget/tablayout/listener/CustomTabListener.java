package com.pelvaren.custom.widget.tablayout.listener;

/**
 * 标签选中监听的基类，子类只实现 onTabSelect
 */
public abstract class CustomTabListener implements OnTabSelectListener {
}
