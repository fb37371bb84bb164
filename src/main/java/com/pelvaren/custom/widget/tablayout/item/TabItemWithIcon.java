package com.pelvaren.custom.widget.tablayout.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvaren.custom.widget.tablayout.entity.CustomTabEntity;

/**
 * 带图标的标签：图标位于文字的 iconGravity 一侧，选中时换成选中图标
 */
public class TabItemWithIcon extends TabItem {

    public final CustomTabEntity entity;
    public final ImageView iconView;

    public TabItemWithIcon(Context context, CustomTabEntity entity, int iconGravity, float iconWidth, float iconHeight, float iconMargin) {
        super(context);
        this.entity = entity;
        setTabTitle(entity.getTabTitle());
        iconView = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                iconWidth > 0 ? (int) iconWidth : LayoutParams.WRAP_CONTENT,
                iconHeight > 0 ? (int) iconHeight : LayoutParams.WRAP_CONTENT);
        boolean vertical = iconGravity == Gravity.TOP || iconGravity == Gravity.BOTTOM;
        contentLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        boolean before = iconGravity == Gravity.TOP || iconGravity == Gravity.START || iconGravity == Gravity.LEFT;
        if (vertical) {
            lp.bottomMargin = before ? (int) iconMargin : 0;
            lp.topMargin = before ? 0 : (int) iconMargin;
        } else {
            lp.rightMargin = before ? (int) iconMargin : 0;
            lp.leftMargin = before ? 0 : (int) iconMargin;
        }
        contentLayout.addView(iconView, before ? 0 : 1, lp);
        iconView.setImageResource(entity.getTabUnselectedIcon());
    }

    @Override
    public void onTabSelected(int index, int count) {
        super.onTabSelected(index, count);
        iconView.setImageResource(entity.getTabSelectedIcon());
    }

    @Override
    public void onTabUnselected(int index, int count) {
        super.onTabUnselected(index, count);
        iconView.setImageResource(entity.getTabUnselectedIcon());
    }
}
