package com.pelvaren.common.bluetooth.ble;

import androidx.annotation.NonNull;

import com.pelvaren.common.bluetooth.callback.BleWriteCallback;

/**
 * 写入一包数据，结果通过回调返回
 */
public interface BleConnector {
    void write(@NonNull byte[] data, BleWriteCallback callback);
}
