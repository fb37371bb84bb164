package com.pelvaren.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaren.tablayout.entity.CustomTabEntity;
import com.pelvaren.tablayout.listener.OnTabSelectListener;
import com.pelvaren.tablayout.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 等分宽度的标签栏：标题（可带图标），选中的标签下方画指示条
 */
public class CommonTabLayout extends LinearLayout {

    public static final int TEXT_SELECT_COLOR = Color.parseColor("#FF2C7CF6");
    public static final int TEXT_UNSELECT_COLOR = Color.parseColor("#FF666666");

    public final List<CustomTabEntity> tabEntities = new ArrayList<>();
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int currentTab;
    public int indicatorHeight;
    public int indicatorWidth;
    public OnTabSelectListener tabSelectListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(TEXT_SELECT_COLOR);
        indicatorHeight = Utils.dp2px(context, 2);
        indicatorWidth = Utils.dp2px(context, 20);
    }

    public void setTabData(List<? extends CustomTabEntity> tabEntities) {
        this.tabEntities.clear();
        if (tabEntities != null) {
            this.tabEntities.addAll(tabEntities);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setOrientation(VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            ImageView iconView = new ImageView(getContext());
            tabView.addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            TextView titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(tabEntities.get(i).getTabTitle());
            tabView.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tabView.setOnClickListener(v -> onTabClick(position));
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    public void onTabClick(int position) {
        if (currentTab != position) {
            setCurrentTab(position);
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelect(position);
            }
        } else if (tabSelectListener != null) {
            tabSelectListener.onTabReselect(position);
        }
    }

    public void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tabView = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            ImageView iconView = (ImageView) tabView.getChildAt(0);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            TextView titleView = (TextView) tabView.getChildAt(1);
            titleView.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            titleView.getPaint().setFakeBoldText(selected);
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        canvas.drawRect(center - indicatorWidth / 2f, getHeight() - indicatorHeight,
                center + indicatorWidth / 2f, getHeight(), indicatorPaint);
    }
}
