/*
 * Forwards each tab selection to the activity's static setPageFromOutside with the tapped index,
 * so the shown page follows the tab bar.
 */
package com.renrobex.home.ui.sendrecord;

import com.pelvaren.tablayout.listener.OnTabSelectListener;

/**
 * 寄件记录tab点击监听器
 */
public final class SendRecordTabListener implements OnTabSelectListener {
    public final SendRecordMainActivity activity;

    public SendRecordTabListener(SendRecordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelect(int pos) {
        SendRecordMainActivity.setPageFromOutside(activity, pos);
    }
}
