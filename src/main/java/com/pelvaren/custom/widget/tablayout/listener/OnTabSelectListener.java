package com.pelvaren.custom.widget.tablayout.listener;

/**
 * 标签选中监听
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);
}
