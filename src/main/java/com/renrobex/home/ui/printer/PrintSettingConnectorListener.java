/*
 * Bridges printer connection events to the print settings screen. Connect and address callbacks
 * are delegated to ConnectorListenerUtils with this listener, and only the final result reaches
 * the held activity, through the static PrintSettingActivity.dispatchConnectStatus.
 */
package com.renrobex.home.ui.printer;

import com.pelvaren.common.printer.listener.ConnectorListener;

import connector.ConnectorListenerUtils;

/**
 * 打印设置页面的连接监听类 保存Activity对象，用于连接结果回调时直接调用Activity方法
 */
public final class PrintSettingConnectorListener implements ConnectorListener {
    public final PrintSettingActivity activity;

    public PrintSettingConnectorListener(PrintSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        ConnectorListenerUtils.onStart(this);
    }

    @Override
    public void onAddressReceived(String msg) {
        ConnectorListenerUtils.onMessage(this, msg);
    }

    @Override
    public final void onResult(boolean success, String msg) {
        PrintSettingActivity.dispatchConnectStatus(activity, success, msg);
    }
}
