package com.pelvaren.popup.dialog;

/**
 * ListenableDialog 的显示、关闭监听
 */
public interface Listener {

    interface OnShowListener {
        void onShow(ListenableDialog dialog);
    }

    interface OnDismissListener {
        void onDismiss(ListenableDialog dialog);
    }
}
