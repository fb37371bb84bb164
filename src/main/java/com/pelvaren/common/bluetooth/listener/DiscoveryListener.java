package com.pelvaren.common.bluetooth.listener;

import androidx.annotation.NonNull;

import com.pelvaren.common.bluetooth.data.BtDevice;

/**
 * 设备发现回调
 */
public interface DiscoveryListener {
    void onDiscoveryStarted();

    void onDiscoveryFinished();

    void onDeviceFound(@NonNull BtDevice btDevice, int rssi);

    void onDiscoveryError(int errorCode, String errorMsg);
}
