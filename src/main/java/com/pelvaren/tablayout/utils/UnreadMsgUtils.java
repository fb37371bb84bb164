package com.pelvaren.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.pelvaren.tablayout.widget.MsgView;

/**
 * 显示未读消息角标：num 小于等于 0 显示小红点，1~99 显示数字，更多显示 99+
 */
public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            msgView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
        } else {
            msgView.setTextSize(10);
            lp.height = (int) (18 * dm.density);
            if (num < 10) {
                lp.width = (int) (18 * dm.density);
                msgView.setText(String.valueOf(num));
            } else if (num < 100) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(String.valueOf(num));
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
        }
        msgView.setLayoutParams(lp);
    }
}
