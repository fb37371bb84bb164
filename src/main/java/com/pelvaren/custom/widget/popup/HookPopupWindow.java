/*
 * Wraps PopupWindow so that dismiss() can be filtered. With alwaysDismiss at its default of true,
 * every call closes the window. With it set to false, the window closes only when the direct
 * caller's method is named dispatchKeyEvent and dismissOnKeyEvent is true. dismissWindow() skips
 * the filter.
 */
package com.pelvaren.custom.widget.popup;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * dismiss() 仅在 alwaysDismiss 开启时，或在 dismissOnKeyEvent 开启且由 dispatchKeyEvent 调用时才关闭窗口
 */
public class HookPopupWindow extends PopupWindow{

    /**
     * 为 <code>true</code> 时，由按键事件分发调用 dismiss 才关闭窗口
     */
    public boolean dismissOnKeyEvent = true;

    /**
     * 为 <code>true</code> 时，调用 dismiss 一定关闭窗口
     */
    public boolean alwaysDismiss = true;

    /**
     * 宿主 Context
     */
    public final Context hostContext;

    public HookPopupWindow(Context context) {
        super(context);
        hostContext = context;
    }

    /**
     * 设置外部键盘事件触发 <code>true</code>: 【默认】 触发, <code>false</code>: 不触发
     */
    public void setDismissOnKeyEvent(boolean dismissOnKeyEvent) {
        this.dismissOnKeyEvent = dismissOnKeyEvent;
    }

    /**
     * 设置外部事件是否一定会触发
     */
    public void setAlwaysDismiss(boolean alwaysDismiss) {
        this.alwaysDismiss = alwaysDismiss;
    }

    @Override
    public void dismiss() {
        if (alwaysDismiss) dismissWindow();
        else if (dismissOnKeyEvent) {
            // Element 0 of a trace made here is dismiss itself, so element 1 is its direct caller.
            // The test matches the method name only, whatever class it is in.
            final StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
            if (stackTraceElements.length >= 2) {
                // 仅当由按键事件分发调用时才关闭
                final StackTraceElement caller = stackTraceElements[1];
                if ("dispatchKeyEvent".equals(caller.getMethodName())) {
                    dismissWindow();
                }
            }
        }
    }

    public void dismissWindow() {
        // Calls the base dismiss directly, so it closes the window whatever the two flags hold.
        super.dismiss();
    }

    public Context getContext() {
        return hostContext;
    }

}
