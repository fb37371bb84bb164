/*
 * ExpandableListView that switches between normal scrolling and a fixed mode sized to its whole
 * content. When scrollEnabled is false, onMeasure asks for as much height as the rows need and
 * fling receives zero velocity. setScrollEnabled also toggles the scroll bar and, from Lollipop
 * on, nested scrolling. Helper methods remove the dividers and collapse the groups.
 */
package com.pelvaren.custom.recyclerview.multitype.section;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class FullExpandableListView extends ExpandableListView {
    public boolean scrollEnabled = true;

    public FullExpandableListView(Context context) {
        super(context);
        initView();
    }

    public FullExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FullExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化试图
     */
    public final void initView() {

    }

    /**
     * 去掉分割线
     */
    public void removeDividers() {
        this.setDivider(null);
        this.setGroupIndicator(null);
        this.setChildDivider(null);
    }

    /**
     * 手风琴方式设置所有列表都不展开
     */
    public void collapseAllGroups() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        // Groups are collapsed only when the adapter is a BaseExpandableListAdapter; any other
        // adapter leaves the groups as they are.
        if (adapter instanceof BaseExpandableListAdapter) {
            int size = adapter.getGroupCount();
            for (int i = 0; i < size; i++) {
                collapseGroup(i);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scrollEnabled)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else {
            // A MeasureSpec keeps its mode in the top two bits, so the size has to fit in 30 bits.
            // Integer.MAX_VALUE >> 2 is the largest such size, and with AT_MOST the list measures
            // to its full content height.
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
        setVerticalScrollBarEnabled(scrollEnabled);
        // View.setNestedScrollingEnabled exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(scrollEnabled);
        }
    }

    @Override
    public void fling(int velocityY) {
        // With zero velocity the list starts no fling motion while scrolling is off.
        super.fling(scrollEnabled ? velocityY : 0);
    }
}
