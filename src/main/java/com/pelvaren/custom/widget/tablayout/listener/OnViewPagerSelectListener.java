package com.pelvaren.custom.widget.tablayout.listener;

/**
 * 点击标签时请求页面切换
 */
public interface OnViewPagerSelectListener {
    void onViewPagerSelect(int position, boolean smoothScroll);
}
