package com.pelvaren.custom.utils;

import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口设置
 */
public class WindowUtils {

    /**
     * 对话框窗口：宽度撑满、不变暗背景
     */
    public static void setupWindow(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        window.setAttributes(params);
    }
}
