package com.pelvaren.custom.widget.tablayout.helper;

import com.pelvaren.custom.widget.tablayout.CommonTabLayout;

/**
 * 直接切换页面（不经过滑动）时，先让标签栏选中目标标签
 */
public class FragmentScrollHelper {

    public final CommonTabLayout tabLayout;
    public int targetIndex = -1;

    public FragmentScrollHelper(CommonTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * 跳转前选中目标标签
     */
    public void prepareScroll(int position) {
        targetIndex = position;
        if (!tabLayout.isPageSelected() || tabLayout.getCurrentTabIndex() != position) {
            tabLayout.onPageSelected(position);
        }
    }

    /**
     * 选中 index 对应的标签，smooth 暂不区分
     */
    public void scrollTo(int index, boolean smooth) {
        prepareScroll(index);
    }

    /**
     * 页面切换完成
     */
    public void onPageChanged(int position) {
        targetIndex = -1;
    }
}
