package com.pelvaren.common.bluetooth.ble;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvaren.common.bluetooth.data.BtDevice;

/**
 * BLE 扫描回调
 */
public interface BleScanListener {
    void onStart();

    void onDeviceScanned(@NonNull Context context, @NonNull BtDevice btDevice);

    void onFinish();
}
