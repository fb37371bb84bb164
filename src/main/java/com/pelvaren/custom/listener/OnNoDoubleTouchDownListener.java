/*
 * Debounces touch presses: only ACTION_DOWN is checked, and onDebouncedClick runs when more than
 * intervalMillis has passed since the last accepted press, while every touch event is consumed.
 */
package com.pelvaren.custom.listener;

import android.view.MotionEvent;
import android.view.View;

/***************************************************************
 * @desc   ：防多次点击事件-按下事件触发
 **************************************************************/

public abstract class OnNoDoubleTouchDownListener implements View.OnTouchListener {
    public int intervalMillis = 1000;
    public long lastClickTime = 0;

    public OnNoDoubleTouchDownListener() {
    }

    public OnNoDoubleTouchDownListener(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 只处理按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            long currentMillis = System.currentTimeMillis();
            // The gap counts from the last accepted press, not the last attempt: with 1000 ms,
            // presses at 0, 600 and 1100 ms after an accepted one fire only at 1100.
            if (currentMillis - lastClickTime > intervalMillis) {
                lastClickTime = currentMillis;
                // 间隔足够时才触发
                onDebouncedClick(v);
            }
        }
        //  返回true，单击监听不会触发，它只是拦截事件后不会传递给后面的其他事件
        return true;
    }

    //防抖后的按下回调
    public abstract void onDebouncedClick(View v);
}
