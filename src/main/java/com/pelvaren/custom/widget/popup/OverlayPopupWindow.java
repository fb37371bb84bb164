package com.pelvaren.custom.widget.popup;

import android.content.Context;

/**
 * 覆盖在页面内容之上的弹窗，关闭规则同 HookPopupWindow
 */
public class OverlayPopupWindow extends HookPopupWindow {

    public OverlayPopupWindow(Context context) {
        super(context);
    }
}
