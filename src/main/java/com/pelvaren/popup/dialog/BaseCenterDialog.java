package com.pelvaren.popup.dialog;

import android.content.Context;

/**
 * 屏幕中间弹出的对话框
 */
public class BaseCenterDialog extends BaseDialog {

    public BaseCenterDialog(Context context) {
        super(context);
    }
}
