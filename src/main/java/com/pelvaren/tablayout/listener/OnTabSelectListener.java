package com.pelvaren.tablayout.listener;

/**
 * 标签选择监听
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    /**
     * 点击已选中的标签
     */
    default void onTabReselect(int position) {
    }
}
