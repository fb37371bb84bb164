package com.pelvaren.custom.widget.tablayout.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.pelvaren.custom.widget.tablayout.CommonTabLayout;
import com.pelvaren.custom.widget.tablayout.item.TabItem;

/**
 * 标签指示器：普通风格在标签底部画圆角条，STYLE_BAR(3) 风格在标签上画圆角块；随页面滑动在两个标签间过渡
 */
public class TabIndicator extends View implements IIndicator {

    public static final int STYLE_BAR = 3;

    public final CommonTabLayout tabLayout;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int indicatorStyle;
    public float indicatorHeight;
    public float indicatorWidth;
    public float roundRadius;
    public float marginX;
    public float marginY;
    public boolean widthEqualTab;
    public float left;
    public float right;

    public TabIndicator(Context context, CommonTabLayout tabLayout) {
        super(context);
        this.tabLayout = tabLayout;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setMarginX(float marginX) {
        this.marginX = marginX;
    }

    public void setMarginY(float marginY) {
        this.marginY = marginY;
    }

    public void setWidthEqualTab(boolean widthEqualTab) {
        this.widthEqualTab = widthEqualTab;
    }

    /**
     * 指示器在某个标签上的左、右边界
     */
    public float[] boundsOf(TabItem tab) {
        if (widthEqualTab || indicatorWidth <= 0 || indicatorStyle == STYLE_BAR) {
            return new float[]{tab.getLeft() + marginX, tab.getRight() - marginX};
        }
        float center = tab.getCenterX();
        return new float[]{center - indicatorWidth / 2, center + indicatorWidth / 2};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, TabItem currentTab, TabItem nextTab) {
        if (currentTab == null) {
            return;
        }
        float[] from = boundsOf(currentTab);
        float[] to = nextTab == null ? from : boundsOf(nextTab);
        left = from[0] + (to[0] - from[0]) * positionOffset;
        right = from[1] + (to[1] - from[1]) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        TabItem tab = tabLayout.getTabItem(position);
        if (tab != null) {
            onPageScrolled(position, 0f, tab, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        onPageSelected(tabLayout.getCurrentTabIndex());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (right <= left) {
            return;
        }
        if (indicatorStyle == STYLE_BAR) {
            rect.set(left, marginY, right, getHeight() - marginY);
        } else {
            rect.set(left, getHeight() - indicatorHeight - marginY, right, getHeight() - marginY);
        }
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
