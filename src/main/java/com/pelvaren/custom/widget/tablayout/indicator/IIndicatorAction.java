package com.pelvaren.custom.widget.tablayout.indicator;

import com.pelvaren.custom.widget.tablayout.item.TabItem;

/**
 * 指示器跟随页面滑动与选中
 */
public interface IIndicatorAction {

    void onPageScrolled(int position, float positionOffset, TabItem currentTab, TabItem nextTab);

    void onPageSelected(int position);
}
