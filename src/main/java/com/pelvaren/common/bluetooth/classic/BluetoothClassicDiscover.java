/*
 * Runs classic Bluetooth discovery through system broadcasts and reports it through the
 * DiscoveryListener methods, which a subclass supplies. startDiscovery() requests scan permissions
 * first. When they are granted, it posts adapter calls to the main thread with a 100 ms delay. The
 * broadcast receiver, active between register() and unregister(), sets the inherited discovering
 * flag and emits onDiscoveryStarted, onDiscoveryFinished and onDeviceFound. As a result, the flag
 * follows the system's reports, not the calls made here. stopDiscovery() and isDiscovering()
 * return quietly when Bluetooth is off or, on Android 12 and later, the scan permission is
 * missing.
 */
package com.pelvaren.common.bluetooth.classic;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.bluetooth.common.BluetoothDiscover;
import com.pelvaren.common.bluetooth.data.BtDevice;
import com.pelvaren.common.bluetooth.listener.DiscoveryListener;
import com.pelvaren.common.bluetooth.utils.BluetoothUtils;
import com.pelvaren.common.permission.PermissionUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.List;

/**
 * 经典蓝牙设备发现功能管理实现类
 *
 */
public abstract class BluetoothClassicDiscover extends BluetoothDiscover implements DiscoveryListener {
    /**
     * Delayed start and cancel calls run on the main looper through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final BroadcastReceiver receiver;

    public BluetoothClassicDiscover() {
        // Built once, so register() and unregister() act on the same receiver.
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        receiver = new BlueBroadcastReceiver();
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean isDiscovering(@NonNull Context context, BluetoothAdapter adapter) {
        if (!BluetoothUtils.isBluetoothEnabled(context)) {
            return false;
        }

        if (BluetoothUtils.isAndroid12OrLater() && !BluetoothUtils.hasBluetoothScanPermission(context)) {
            return false;
        }

        // Reached only with Bluetooth on and, on Android 12 and later, the scan permission
        // granted.
        return adapter.isDiscovering();
    }

    /**
     * 注册监听广播
     * @param context context
     */
    @Override
    public void register(@NonNull Context context) {
        IntentFilter filter = new IntentFilter();

        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

        context.registerReceiver(receiver, filter);
    }

    /**
     * 开始搜索经典蓝牙设备
     *
     * @param onErrorCallback 权限请求的错误回调
     */
    @Override
    public synchronized void startDiscovery(@NonNull Context context, BluetoothAdapter adapter, @Nullable BluetoothUtils.OnErrorCallback onErrorCallback) {
        // Discovering is set only by the STARTED broadcast, so a call that comes after that
        // broadcast returns here without asking for permissions again.
        if (discovering) return;

        BluetoothUtils.requestScanPermissions(context, adapter, new PermissionUtils.OnPermissionsCallBack() {
            @Override
            @SuppressLint("MissingPermission")
            public void onGranted() {
                // Cancel and start are both posted to the same handler with the same delay, so the
                // cancel runs first and a running discovery is restarted.
                if (adapter.isDiscovering()) {
                    cancelDiscoveryDelayed(adapter);
                }
                startDiscoveryDelayed(adapter);
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, String denyMsg, boolean isAlwaysDenied) {
                // A denial is reported to the listener as error code 1 with the denial message.
                onDiscoveryError(1, denyMsg);
            }
        }, onErrorCallback);
    }

    @Override
    public synchronized void stopDiscovery(@NonNull Context context, BluetoothAdapter adapter) {
        if (!BluetoothUtils.isBluetoothEnabled(context)) {
            return;
        }

        if (BluetoothUtils.isAndroid12OrLater() && !BluetoothUtils.hasBluetoothScanPermission(context)) {
            return;
        }

        // Cancel also runs 100 ms later, and discovering becomes false only when the FINISHED
        // broadcast arrives.
        cancelDiscoveryDelayed(adapter);
    }

    @Override
    public void unregister(@NonNull Context context) {
        context.unregisterReceiver(receiver);
    }

    public class BlueBroadcastReceiver extends BroadcastReceiver {
        private BlueBroadcastReceiver() {
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    // Both branches act only on a change of the flag, so a repeated broadcast
                    // fires its callback once.
                    if (discovering) {
                        discovering = false;
                        onDiscoveryFinished();
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    if (!discovering) {
                        discovering = true;
                        onDiscoveryStarted();
                    }
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    // On Android 12 and later, found devices are ignored without the connect
                    // permission, which reading the device name needs.
                    if (BluetoothUtils.isAndroid12OrLater() && !BluetoothUtils.hasBluetoothConnectPermission(context)) {
                        return;
                    }
                    BluetoothDevice bluetoothDevice = CompatUtils.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
                    if (bluetoothDevice != null) {
                        String devName = bluetoothDevice.getName();
                        // Stays -120 when the intent has no extras or lacks EXTRA_RSSI, because
                        // getShort returns the given default.
                        short rssi = -120;
                        Bundle extra = intent.getExtras();
                        if (extra != null) {
                            rssi = extra.getShort(BluetoothDevice.EXTRA_RSSI, rssi);
                        }
                        BtDevice btDevice = new BtDevice(bluetoothDevice, rssi, devName, bluetoothDevice.getAddress(), bluetoothDevice.getType());
                        btDevice.setBondState(bluetoothDevice.getBondState());
                        // filterDevice may return null to drop the device, or a device that
                        // replaces the one built here.
                        BtDevice filteredDevice = filterDevice(context, btDevice);
                        if (filteredDevice != null) {
                            onDeviceFound(filteredDevice, rssi);
                        }
                    }

                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        case BluetoothAdapter.STATE_OFF:
                        case BluetoothAdapter.STATE_ON:
                        default:
                            break;
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    BluetoothDevice device = CompatUtils.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 取消蓝牙发现，延迟100毫秒执行
     *
     * @param adapter 蓝牙适配器
     */
    @SuppressLint("MissingPermission")
    public final void cancelDiscoveryDelayed(BluetoothAdapter adapter) {
        // A null adapter is ignored, so nothing is posted.
        if (adapter == null) return;
        // The method reference binds this adapter now. The post is not removed elsewhere in the
        // shown code, so it runs even if a start is posted later.
        mainHandler.postDelayed(adapter::cancelDiscovery, 100L);
    }

    /**
     * 开始设备发现，延迟100毫秒执行
     *
     * @param adapter 蓝牙适配器
     */
    @SuppressLint("MissingPermission")
    public final void startDiscoveryDelayed(BluetoothAdapter adapter) {
        if (adapter == null) return;
        mainHandler.postDelayed(adapter::startDiscovery, 100L);
    }
}
