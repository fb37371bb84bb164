package com.pelvaren.custom.wheelview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.pelvaren.custom.helper.vibrator.VibratorHelper;

/**
 * 滚轮的滚动：拖动、惯性滑动，停止后对齐到最近的一项并通知选中；经过每一项时可震动
 */
public class ScrollHelper {

    public static final long VIBRATE_MS = 10L;

    public final WheelView wheelView;
    public final Scroller scroller;
    public final VibratorHelper vibratorHelper;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public VelocityTracker velocityTracker;
    public IOnItemSelectedListener onItemSelectedListener;
    public IOnWheelChangedListener onWheelChangedListener;
    public boolean useVibrator;
    public int scrollY;
    public float lastTouchY;
    public int lastIndex;

    public final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setScrollY(scroller.getCurrY());
                wheelView.postOnAnimation(this);
            } else if (scrollY % wheelView.getItemHeight() != 0) {
                settle();
            } else {
                notifySelected();
            }
        }
    };

    public ScrollHelper(Context context, WheelView wheelView, Scroller scroller) {
        this.wheelView = wheelView;
        this.scroller = scroller;
        this.vibratorHelper = new VibratorHelper(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 当前居中的项
     */
    public int getCurrentIndex() {
        int index = Math.round(scrollY / (float) wheelView.getItemHeight());
        int size = wheelView.getItemSize();
        if (wheelView.isCyclic() && size > 0) {
            index = ((index % size) + size) % size;
        }
        return index;
    }

    /**
     * 当前居中项相对于完全居中的偏移
     */
    public int getScrollOffsetY() {
        int itemHeight = wheelView.getItemHeight();
        return scrollY - Math.round(scrollY / (float) itemHeight) * itemHeight;
    }

    public void setScrollY(int y) {
        scrollY = Math.max(wheelView.getMinScrollY(), Math.min(y, wheelView.getMaxScrollY()));
        int index = getCurrentIndex();
        if (index != lastIndex) {
            if (useVibrator) {
                vibratorHelper.vibrate(VIBRATE_MS);
            }
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelChanged(lastIndex, index);
            }
            lastIndex = index;
        }
        wheelView.invalidate();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                wheelView.removeCallbacks(flingRunnable);
                lastTouchY = event.getY();
                wheelView.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setScrollY(scrollY + (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollY, 0, -velocity, 0, 0, wheelView.getMinScrollY(), wheelView.getMaxScrollY());
                    wheelView.postOnAnimation(flingRunnable);
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 对齐到最近的一项
     */
    public void settle() {
        int dy = -getScrollOffsetY();
        if (dy == 0) {
            notifySelected();
            return;
        }
        scroller.startScroll(0, scrollY, 0, dy, 200);
        wheelView.postOnAnimation(flingRunnable);
    }

    public void scrollToIndex(int index, boolean withAnimator) {
        scroller.forceFinished(true);
        wheelView.removeCallbacks(flingRunnable);
        int target = index * wheelView.getItemHeight();
        if (withAnimator) {
            scroller.startScroll(0, scrollY, 0, target - scrollY, 200);
            wheelView.postOnAnimation(flingRunnable);
        } else {
            setScrollY(target);
            notifySelected();
        }
    }

    public void notifySelected() {
        int index = getCurrentIndex();
        if (onItemSelectedListener != null && index >= 0 && index < wheelView.getItemSize()) {
            onItemSelectedListener.onItemSelected(wheelView, wheelView.getItemBean(index), index);
        }
    }

    public void setOnItemSelectedListener(IOnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setOnWheelChangedListener(IOnWheelChangedListener onWheelChangedListener) {
        this.onWheelChangedListener = onWheelChangedListener;
    }

    public IOnWheelChangedListener getOnWheelChangedListener() {
        return onWheelChangedListener;
    }

    public void setUseVibrator(boolean useVibrator) {
        this.useVibrator = useVibrator;
    }
}
