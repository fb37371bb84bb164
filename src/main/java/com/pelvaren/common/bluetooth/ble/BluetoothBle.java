package com.pelvaren.common.bluetooth.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvaren.common.bluetooth.utils.BluetoothUtils;

/**
 * BLE 扫描入口：持有上下文、适配器和扫描实现。
 */
public class BluetoothBle {
    public final Context context;
    public final BluetoothAdapter adapter;
    public BluetoothLeDiscover discover;

    public BluetoothBle(@NonNull Context context) {
        this.context = context;
        this.adapter = BluetoothUtils.getBluetoothAdapter(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 扫描超时后停止扫描
     */
    public void cancelScan() {
        if (discover != null) {
            discover.stopScan(context, adapter);
        }
    }
}
