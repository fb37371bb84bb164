package com.pelvaren.custom.widget.tablayout.helper;

import com.pelvaren.custom.widget.tablayout.CommonTabLayout;

/**
 * 记录页面滑动状态（滑动状态、当前页、偏移、标签数）
 */
public class ViewPagerScrollHelper {

    public final CommonTabLayout tabLayout;
    public int tabCount;
    public int scrollState;
    public int position;
    public float positionOffset;

    public ViewPagerScrollHelper(CommonTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
    }

    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0f;
    }
}
