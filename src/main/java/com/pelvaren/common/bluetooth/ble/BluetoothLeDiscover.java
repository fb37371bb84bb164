package com.pelvaren.common.bluetooth.ble;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.bluetooth.common.BluetoothDiscover;
import com.pelvaren.common.bluetooth.data.BtDevice;
import com.pelvaren.common.bluetooth.listener.DiscoveryListener;
import com.pelvaren.common.bluetooth.utils.BluetoothUtils;
import com.pelvaren.common.permission.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Ble discover base Bluetooth 4.0+
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BluetoothLeDiscover extends BluetoothDiscover implements DiscoveryListener {

    // LeScanCallBack
    public final LeScanCallBack leScanCallback;

    // discover listener
    @NonNull
    public final BleScanListener scanListener = new BleScanListener() {
        @Override
        public void onStart() { // discovery started
            discovering = true;
            BluetoothLeDiscover.this.onDiscoveryStarted();
        }

        @Override
        public void onDeviceScanned(@NonNull Context context, @NonNull BtDevice btDevice) {
            // A null result from filterDevice drops the device; when it passes, the device
            // returned by filterDevice is the one reported.
            final BtDevice newDevice = filterDevice(context, btDevice);
            if (newDevice != null) {
                BluetoothLeDiscover.this.onDeviceFound(newDevice, newDevice.getRssi());
            }
        }

        @Override
        public void onFinish() { // discovery ended
            discovering = false;
            BluetoothLeDiscover.this.onDiscoveryFinished();
        }
    };

    public BluetoothLeDiscover(BluetoothBle bluetooth, int scanTime) {
        leScanCallback = new LeScanCallBack(bluetooth, scanListener, scanTime);
    }

    @Override
    public boolean canScan(@NonNull Context context, BluetoothAdapter btAdapter) {
        if (!BluetoothUtils.hasBleFeature(context)) {
            return false;
        }
        // Android 6.0 Unauthorized Access Location Information Permission & check location switch is open or not
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !BluetoothUtils.isLocationEnabled(context)) {
            return false;
        }
        // Once the BLE and location checks pass, the result is whether no scan is already running.
        return !discovering;
    }

    @Override
    public synchronized void startScan(@NonNull Context context, BluetoothAdapter btAdapter, @Nullable BluetoothUtils.OnErrorCallback onError) {
        // A scan that is already running is not restarted.
        if (discovering) {
            return;
        }

        // Android 6.0 需要动态请求权限
        BluetoothUtils.requestScanPermissions(context, btAdapter, new PermissionUtils.OnPermissionsCallBack() {
            @SuppressLint("MissingPermission")
            @Override
            public void onGranted() {
                // start discover
                // noinspection deprecation
                leScanCallback.startScan();
                // Starts scanning for LE devices, returning a boolean to indicate success
                // or failure at the start of scanning.
                boolean okay = btAdapter.startLeScan(leScanCallback);
                // Pass the result of the call to startLeScan().
                leScanCallback.onScanStarted(okay);
            }

            @Override
            public void onDenied(@NonNull List<String> deniedPermissions, String msg, boolean never) {
                // A denied permission is reported as discovery error code 1.
                BluetoothLeDiscover.this.onDiscoveryError(1, msg);
            }
        }, onError);
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void stopScan(@NonNull Context context, BluetoothAdapter btAdapter) {
        if (!BluetoothUtils.isAdapterEnabled(btAdapter)) {
            return;
        }

        // to stop, also when location is off on M and later
        btAdapter.stopLeScan(leScanCallback);
        leScanCallback.stopScan();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static class LeScanCallBack implements BluetoothAdapter.LeScanCallback {

        public final Handler handler;
        public final long scanTimeMs;
        public final WeakReference<BluetoothBle> bluetoothRef;
        public final WeakReference<BleScanListener> listenerRef;
        // scanning
        public boolean scanning = false;

        // scanned devices
        public final List<BluetoothDevice> seenDevices = new ArrayList<>();

        public LeScanCallBack(BluetoothBle bluetooth, BleScanListener scanListener, int scanTime) {
            this.bluetoothRef = new WeakReference<>(bluetooth);
            this.listenerRef = new WeakReference<>(scanListener);
            this.scanTimeMs = scanTime;
            this.handler = new Handler(Looper.getMainLooper());
        }

        /**
         * When the scan time runs out, the scan is cancelled through BluetoothBle and is not
         * started again.
         */
        private void restartScan() {
            if (bluetoothRef.get() != null) {
                // when the scan period expired
                bluetoothRef.get().cancelScan();
            }
        }

        // mark as scanning
        public void startScan() {
            this.scanning = true;
        }

        /**
         * called after startLeScan
         *
         * @param start is start scan success or not
         */
        public final void onScanStarted(final boolean start) {
            // The seen list is reset for each scan, so a device is reported once per scan.
            seenDevices.clear();
            // first remove
            cancelPendingCallbacks();
            if (start) {
                // discovery started
                if (listenerRef.get() != null) {
                    listenerRef.get().onStart();
                }
                // 扫描超时
                if (scanTimeMs > 0) {
                    handler.postDelayed(this::restartScan, scanTimeMs);
                }
            }
        }

        /**
         * called after stopLeScan
         */
        public final void stopScan() {
            scanning = false;
            // first remove
            cancelPendingCallbacks();
            seenDevices.clear();
            if (listenerRef.get() != null) {
                listenerRef.get().onFinish();
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device == null) {
                return;
            }
            if (!scanning) {
                return;
            }

            // Duplicates are matched with BluetoothDevice.equals, which compares by address; later
            // adverts keep the first RSSI seen.
            if (seenDevices.contains(device)) {
                return;
            }
            seenDevices.add(device);

            final BtDevice newDevice = new BtDevice(
                    device, rssi, device.getName(), device.getAddress(), device.getType()
            );
            newDevice.setBondState(device.getBondState());

            // to notify listener
            if (listenerRef.get() != null && bluetoothRef.get() != null) {
                listenerRef.get().onDeviceScanned(bluetoothRef.get().getContext(), newDevice);
            }
        }

        // to cancel
        public final void cancelPendingCallbacks() {
            // A null token removes every pending callback and message on this handler, which here
            // means the scan timeout.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
