package com.pelvaren.common.bluetooth.common;

import android.bluetooth.BluetoothGatt;

import com.pelvaren.common.bluetooth.types.BluetoothStatus;

/**
 * 蓝牙连接服务的公共状态
 */
public abstract class BluetoothService {

    /**
     * 当前连接状态
     */
    public volatile BluetoothStatus connectionStatus = BluetoothStatus.NONE;

    /**
     * 连接建立后请求的优先级
     */
    public int connectionPriority = BluetoothGatt.CONNECTION_PRIORITY_HIGH;

    public void updateStatus(BluetoothStatus status) {
        connectionStatus = status;
    }

    public BluetoothStatus getConnectionStatus() {
        return connectionStatus;
    }
}
