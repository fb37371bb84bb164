/*
 * Keeps one current printer connection, tracked by device address. connectDevice checks
 * permissions and the address, builds a DeviceConnector for classic or BLE Bluetooth, and wraps
 * the caller's listener. Only when the connector reports success is it stored in connectors and
 * made current, and every other stored connector is then disconnected. The disconnect methods
 * close a connector and drop it from the map. sendData and sendBytes forward to the current
 * connector and do nothing when none is present or permissions are missing.
 */
package com.pelvaren.common.printer.connect;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.bluetooth.utils.BluetoothUtils;
import com.pelvaren.common.printer.listener.ConnectorListener;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 蓝牙管理类
 * <p>
 * singleton
 */
public class BTConnectManager {

    /**
     * Created lazily by getInstance. It is volatile so that the double-checked lock there never
     * hands a partly constructed manager to another thread.
     */
    public static volatile BTConnectManager instance;

    public final Application application;

    /**
     * Set only in the success callback of connectDevice and cleared only by disconnectCurrent.
     * After disconnectDevice or disconnectAll it can still name an address that is no longer in
     * connectors, which is why readers also check containsKey.
     */
    public String currentAddress;

    /**
     * Connected devices keyed by address. Entries are added only after a connector reports
     * success, so a connection still in progress is not here and cannot be disconnected through
     * this map. The concurrent map lets the disconnect loops remove entries while iterating its
     * key set without ConcurrentModificationException.
     */
    public final Map<String, DeviceConnector> connectors = new ConcurrentHashMap<>();

    public BTConnectManager(@NonNull Application application) {
        this.application = application;
    }

    /**
     * The Application from the first call is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static BTConnectManager getInstance(@NonNull final Application application) {
        if (instance == null) {
            synchronized (BTConnectManager.class) {
                if (instance == null) {
                    instance = new BTConnectManager(application);
                }
            }
        }
        return instance;
    }

    /**
     * 除过指定设备，其余都断开
     *
     * @param address 需要保持连接的设备
     */
    public final void disconnectOthers(String address) {
        // An empty address disconnects nothing rather than everything.
        if (!TextUtils.isEmpty(address)) {
            for (String saveAddress : connectors.keySet()) {
                if (!saveAddress.equals(address)) {
                    disconnectDevice(saveAddress);
                }
            }
        }
    }

    /**
     * 断开指定设备
     *
     * @param address mac address
     * @return true断开成功 false断开失败
     */
    public boolean disconnectDevice(String address) {
        // Returns true whenever the address was a key, even if its value was null. The entry is
        // removed after disconnect whatever the connector's close did.
        if (!TextUtils.isEmpty(address) && connectors.containsKey(address)) {
            DeviceConnector deviceConnector = connectors.get(address);
            if (deviceConnector != null) {
                deviceConnector.disconnect();
            }
            connectors.remove(address);
            return true;
        }
        return false;
    }

    /**
     * 断开所有设备
     */
    public void disconnectAll() {
        // Each removal happens during iteration, which the weakly consistent key-set iterator
        // tolerates. currentAddress is left unchanged.
        for (String address : connectors.keySet()) {
            disconnectDevice(address);
        }
    }

    /**
     * 断开当前设备
     *
     * @return true断开成功 false断开失败
     */
    public boolean disconnectCurrent() {
        // Same as disconnectDevice for currentAddress, but also clears it, so getCurrentConnector
        // and isConnected report nothing afterwards.
        if (!TextUtils.isEmpty(currentAddress) && connectors.containsKey(currentAddress)) {
            DeviceConnector deviceConnector = connectors.get(currentAddress);
            if (deviceConnector != null) {
                deviceConnector.disconnect();
            }
            connectors.remove(currentAddress);
            currentAddress = null;
            return true;
        }
        return false;
    }

    /**
     * 连接新设备
     *
     * @param type            蓝牙连接类型，1为传统蓝牙2.0，2为低功耗蓝牙BLE，3为双模传统蓝牙BLE
     * @param address         address
     * @param connectListener {@link ConnectorListener}
     */
    public synchronized void connect(final String name, final String address, @IntRange(from = 1) final int type, ConnectorListener connectListener) {
        // Plain connect, which never bonds after connecting.
        connectDevice(name, address, type, false, connectListener);
    }

    /**
     * 连接新设备
     *
     * @param type            蓝牙连接类型，1为传统蓝牙2.0，2为低功耗蓝牙BLE，3为双模传统蓝牙BLE
     * @param address         address
     * @param bondAfterConnect 连接成功之后是否立即配对
     * @param connectListener {@link ConnectorListener}
     */
    public synchronized void connectDevice(final String name, final String address, @IntRange(from = 1) final int type, boolean bondAfterConnect, ConnectorListener connectListener) {
        // Permission is checked before the address, so a missing permission is reported even for
        // an empty address. An empty address reports failure with a null message.
        if (!BluetoothUtils.hasBluetoothPermissions(application)) {
            if (connectListener != null) {
                connectListener.onResult(false, "缺少必须权限!");
            }
            return;
        }

        if (TextUtils.isEmpty(address)) {
            if (connectListener != null) {
                connectListener.onResult(false, null);
            }
            return;
        }

        DeviceConnector.Builder builder = new DeviceConnector.Builder(application);

        // Types 1 and 3 both take the classic path; 2 and any other value, such as 0 or 7, take
        // BLE.
        switch (type) {
            case 1:
            case 3:
                builder.setBluetooth(name, address);
                break;
            case 2:
            default:
                builder.setBluetoothLe(name, address);
                break;
        }

        final DeviceConnector connector = builder.build();
        // Held by the connector: callers pass a new listener and keep no reference to it, so a
        // weakly held one could be collected before the result arrives.

        connector.setListener(new ConnectorListener() {

            @SuppressLint("MissingPermission")
            @Override
            public void onResult(boolean isSuccess, String msg) {
                if (isSuccess) {
                    // The connector is recorded and stored before disconnectOthers runs, and that
                    // loop skips this device. For example, with A stored and B just connected,
                    // currentAddress becomes B and only A is disconnected.
                    currentAddress = address;
                    connectors.put(currentAddress, connector);
                    disconnectOthers(currentAddress);
                }
                // The caller hears the result after the map is updated, so getCurrentConnector
                // already returns this connector inside the callback.
                if (connectListener != null) {
                    connectListener.onResult(isSuccess, msg);
                }

                // Bonding follows only a successful classic connection (type 1 or 3) with a
                // non-null adapter. It sets a fixed PIN on the remote device and then starts
                // bonding.
                if (isSuccess && bondAfterConnect) {
                    if (type == 1 || type == 3) {
                        final BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter(application);
                        if (adapter != null) {
                            final BluetoothDevice device = adapter.getRemoteDevice(address);

                            byte[] pinBytes = "0000".getBytes();
                            device.setPin(pinBytes);
                            device.createBond();
                        }
                    }
                }
            }

            @Override
            public void onConnected() {
                if (connectListener != null) {
                    // Connecting-started and address notifications are forwarded unchanged, with
                    // the caller's code wrapped in runSafely.
                    CompatUtils.runSafely(() -> connectListener.onConnected());
                }
            }

            @Override
            public void onAddressReceived(String address) {
                if (connectListener != null) {
                    CompatUtils.runSafely(() -> connectListener.onAddressReceived(address));
                }
            }
        });
        connector.connect();
    }

    /**
     * @return 返回当前链接设备
     */
    @Nullable
    public DeviceConnector getCurrentConnector() {
        // Null when nothing is current or the current address was already removed from the map.
        if (!TextUtils.isEmpty(currentAddress) && connectors.containsKey(currentAddress)) {
            return connectors.get(currentAddress);
        }
        return null;
    }

    /**
     * @return 蓝牙是否处于链接状态
     */
    public boolean isConnected() {
        if (TextUtils.isEmpty(currentAddress)) {
            return false;
        }

        DeviceConnector connector = connectors.get(currentAddress);
        if (connector == null) {
            return false;
        }

        // Reports the connector's own flag, which its callbacks and disconnect update.
        return connector.isConnected();
    }

    /**
     * 释放所有设备
     */
    public void releaseAll() {
        disconnectAll();
        // Clearing after disconnectAll empties the map even of entries the weakly consistent
        // iteration did not visit.
        connectors.clear();
    }

    /**
     * 发送数据
     */
    public void sendData(final Vector<Byte> data) {
        if (!BluetoothUtils.hasBluetoothPermissions(application)) {
            return;
        }
        // Data is dropped silently when permission is missing or no connector is current; the
        // caller gets no signal.
        if (TextUtils.isEmpty(currentAddress) || !connectors.containsKey(currentAddress)) {
            return;
        }
        DeviceConnector deviceConnector = connectors.get(currentAddress);
        if (deviceConnector == null) {
            return;
        }
        deviceConnector.sendData(data);
    }

    /**
     * 发送数据
     */
    public void sendBytes(final byte[] data) {
        // Same checks as sendData; only the write call differs.
        if (!BluetoothUtils.hasBluetoothPermissions(application)) {
            return;
        }
        if (TextUtils.isEmpty(currentAddress) || !connectors.containsKey(currentAddress)) {
            return;
        }
        DeviceConnector deviceConnector = connectors.get(currentAddress);
        if (deviceConnector == null) {
            return;
        }
        deviceConnector.sendBytes(data);
    }
}
