package com.pelvaren.custom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 左滑显示菜单的条目容器：唯一子布局为横向 LinearLayout，第一个子 View 为内容（宽度撑满），
 * 其余为菜单。松手时滑出超过菜单一半则展开，否则收起。
 */
public class SlideMenuScrollView extends HorizontalScrollView {

    public OnMenuStateChangeListener onMenuStateChangeListener;
    public boolean slideEnabled = true;
    public boolean menuOpened;

    public SlideMenuScrollView(Context context) {
        this(context, null);
    }

    public SlideMenuScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideMenuScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 内容区宽度等于本控件宽度
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            if (container.getChildCount() > 0) {
                View content = container.getChildAt(0);
                content.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 菜单宽度：内容之外的部分
     */
    public int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnabled) {
            return false;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (getScrollX() > getMenuWidth() / 2) {
                openMenu(true);
            } else {
                closeMenu(true);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu(boolean animate) {
        if (!menuOpened && onMenuStateChangeListener != null) {
            onMenuStateChangeListener.onMenuOpening(this);
        }
        if (animate) {
            smoothScrollTo(getMenuWidth(), 0);
        } else {
            scrollTo(getMenuWidth(), 0);
        }
        if (!menuOpened) {
            menuOpened = true;
            if (onMenuStateChangeListener != null) {
                onMenuStateChangeListener.onMenuOpened(this);
            }
        }
    }

    public void closeMenu(boolean animate) {
        if (menuOpened && onMenuStateChangeListener != null) {
            onMenuStateChangeListener.onMenuClosing(this);
        }
        if (animate) {
            smoothScrollTo(0, 0);
        } else {
            scrollTo(0, 0);
        }
        if (menuOpened) {
            menuOpened = false;
            if (onMenuStateChangeListener != null) {
                onMenuStateChangeListener.onMenuClosed(this);
            }
        }
    }

    public boolean isMenuOpened() {
        return menuOpened;
    }

    /**
     * 关闭滑动时同时收起菜单
     */
    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
        if (!slideEnabled) {
            closeMenu(false);
        }
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener onMenuStateChangeListener) {
        this.onMenuStateChangeListener = onMenuStateChangeListener;
    }

    public interface OnMenuStateChangeListener {
        /**
         * 菜单已展开
         */
        void onMenuOpened(SlideMenuScrollView view);

        default void onMenuOpening(SlideMenuScrollView view) {
        }

        default void onMenuClosing(SlideMenuScrollView view) {
        }

        default void onMenuClosed(SlideMenuScrollView view) {
        }
    }
}
