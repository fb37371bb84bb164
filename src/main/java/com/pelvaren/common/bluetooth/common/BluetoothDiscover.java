package com.pelvaren.common.bluetooth.common;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.bluetooth.data.BtDevice;
import com.pelvaren.common.bluetooth.utils.BluetoothUtils;

/**
 * 设备发现：经典蓝牙走 startDiscovery，BLE 走 startScan。
 */
public abstract class BluetoothDiscover {

    /**
     * 是否正在搜索
     */
    public volatile boolean discovering = false;

    public boolean isDiscovering(@NonNull Context context, BluetoothAdapter adapter) {
        return discovering;
    }

    public void register(@NonNull Context context) {
    }

    public void unregister(@NonNull Context context) {
    }

    public void startDiscovery(@NonNull Context context, BluetoothAdapter adapter, @Nullable BluetoothUtils.OnErrorCallback onErrorCallback) {
        startScan(context, adapter, onErrorCallback);
    }

    public void stopDiscovery(@NonNull Context context, BluetoothAdapter adapter) {
        stopScan(context, adapter);
    }

    public boolean canScan(@NonNull Context context, BluetoothAdapter adapter) {
        return BluetoothUtils.isAdapterEnabled(adapter);
    }

    public void startScan(@NonNull Context context, BluetoothAdapter adapter, @Nullable BluetoothUtils.OnErrorCallback onErrorCallback) {
    }

    public void stopScan(@NonNull Context context, BluetoothAdapter adapter) {
    }

    /**
     * 过滤设备，返回 null 表示丢弃；默认全部保留
     */
    @Nullable
    public BtDevice filterDevice(@NonNull Context context, @NonNull BtDevice btDevice) {
        return btDevice;
    }
}
