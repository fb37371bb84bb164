/*
 * Gives a Context-bound entry point for classic Bluetooth: it gets an adapter once and creates an
 * anonymous BluetoothClassicDiscover that does the actual discovery work. That discover's event
 * methods forward to the optional discoveryListener, looked up at event time, so a listener set or
 * replaced later still gets the events. register() must come before discovery events can arrive,
 * because the broadcast receiver is what reports starts, finishes and found devices. unregister()
 * undoes it. Other methods pass the stored context and adapter on to BluetoothUtils or the
 * discover.
 */
package com.pelvaren.common.bluetooth.classic;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.bluetooth.common.BluetoothDiscover;
import com.pelvaren.common.bluetooth.data.BtDevice;
import com.pelvaren.common.bluetooth.listener.DiscoveryListener;
import com.pelvaren.common.bluetooth.utils.BluetoothUtils;

@SuppressWarnings("unused")
public class BluetoothClassic {
    public static final String TAG = "BluetoothClassic";

    @NonNull
    public final Context context;
    public final BluetoothAdapter adapter;
    public final BluetoothDiscover discover;

    public DiscoveryListener discoveryListener;

    public BluetoothClassic(@NonNull Context context) {
        this.context = context;
        // May be absent on some devices. isBluetoothSupported() treats a null adapter as
        // unsupported.
        adapter = BluetoothUtils.getBluetoothAdapter(context);
        // 设备发现操作管理实现类
        discover = new BluetoothClassicDiscover() {
            @Override
            public void onDiscoveryStarted() {
                if (discoveryListener != null) {
                    discoveryListener.onDiscoveryStarted();
                }
            }

            @Override
            public void onDiscoveryFinished() {
                if (discoveryListener != null) {
                    discoveryListener.onDiscoveryFinished();
                }
            }

            @Override
            public void onDeviceFound(@NonNull BtDevice btDevice, int rssi) {
                if (discoveryListener != null) {
                    discoveryListener.onDeviceFound(btDevice, rssi);
                }
            }

            @Override
            public void onDiscoveryError(int errorCode, String errorMsg) {
                if (discoveryListener != null) {
                    discoveryListener.onDiscoveryError(errorCode, errorMsg);
                }
            }
        };
    }

    /**
     * 当前是否在搜索设备
     * @return true：是，false：否
     */
    public boolean isDiscovering() {
        if (discover != null) {
            return discover.isDiscovering(context, adapter);
        }

        return false;
    }

    /**
     * 注册监听系统广播
     */
    public void register() {
        if (discover != null) {
            discover.register(context);
        }
    }

    /**
     * 开始搜索经典蓝牙设备
     *
     * @param onErrorCallback 权限请求的错误回调
     */
    public synchronized void startDiscovery(@Nullable BluetoothUtils.OnErrorCallback onErrorCallback) {
        if (discover != null) {
            discover.startDiscovery(context, adapter, onErrorCallback);
        }
    }

    /**
     * 停止搜索蓝牙设备
     */
    public synchronized void stopDiscovery() {
        if (discover != null) {
            discover.stopDiscovery(context, adapter);
        }
    }

    /**
     * 注销系统广播监听
     */
    public void unregister() {
        if (discover != null) {
            discover.unregister(context);
        }
    }

    /**
     * 获取蓝牙适配器实例
     * @return BluetoothAdapter
     */
    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    /**
     * 获取经典蓝牙设备发现操作管理者
     * @return BluetoothDiscover
     */
    @NonNull
    public BluetoothDiscover getDiscover() {
        return discover;
    }

    /**
     * 获取Context对象
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取已绑定的蓝牙设备列表
     * @param onGetBondedDevicesListener 获取结果回调
     */
    public void getBondedDevices(@NonNull BluetoothUtils.OnGetBondedDevicesListener onGetBondedDevicesListener) {
        BluetoothUtils.getBondedDevices(context, adapter, false, onGetBondedDevicesListener);
    }

    /**
     * 判断蓝牙功能是否开启
     * @return true：开启， false：关闭
     */
    public boolean isBluetoothEnabled() {
        // Reads the stored adapter, unlike the discover, whose checks take the Context.
        return BluetoothUtils.isAdapterEnabled(adapter);
    }

    /**
     * 判断经典蓝牙是否支持
     * @return true：是，false：否
     */
    public boolean isBluetoothSupported() {
        // Needs both the system feature and a non-null adapter.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) && adapter != null;
    }

    /**
     * 设置自定义监听
     * @param discoveryListener 设备发现监听
     */
    @SuppressWarnings("unused")
    public void setDiscoveryListener(DiscoveryListener discoveryListener) {
        this.discoveryListener = discoveryListener;
    }
}
