/*
 * Relays a printer connection attempt for one Bluetooth device back to the select printer screen.
 * Connect and address events go to ConnectorListenerUtils with this listener. The final result
 * goes to OnConnectorListener.dispatchConnectResult together with the owner and the device this
 * listener was created for.
 */
package com.renrobex.home.ui.printer;

import com.pelvaren.common.bluetooth.data.BtDevice;
import com.pelvaren.common.printer.listener.ConnectorListener;

import connector.ConnectorListenerUtils;

/**
 * 选择打印机页面的连接监听类
 * 保存OnConnectorListener对象和设备，用于连接结果回调时转发结果
 */
public final class SelectPrinterConnectorListener implements ConnectorListener {
    public final BtDevice device;
    public final SelectPrinterActivity.OnConnectorListener owner;

    public SelectPrinterConnectorListener(SelectPrinterActivity.OnConnectorListener owner, BtDevice device) {
        this.owner = owner;
        this.device = device;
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
        SelectPrinterActivity.OnConnectorListener.dispatchConnectResult(owner, device, success, msg);
    }
}
