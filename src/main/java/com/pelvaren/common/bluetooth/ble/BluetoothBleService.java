/*
 * Manages one BLE GATT connection to a device and moves it through the inherited connection
 * status, from CONNECTING to CONNECTED and back to NONE. connectDevice drops any earlier gatt,
 * stores the caller's callback and opens a connection with gattCallback. On connect, gattCallback
 * requests the MTU and connection priority on Lollipop and later, then starts service discovery.
 * Successful discovery marks the link CONNECTED and calls onConnected. Any failure along the way
 * releases the gatt, resets the status and calls onConnectFailed. Every GATT event is also
 * forwarded to the GattCallbackManager singleton, and write completions count down writeLatch so a
 * writer can pace its packets.
 */
package com.pelvaren.common.bluetooth.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.pelvaren.common.bluetooth.callback.BleConnectCallback;
import com.pelvaren.common.bluetooth.common.BluetoothService;
import com.pelvaren.common.bluetooth.types.BluetoothStatus;
import com.pelvaren.common.bluetooth.types.ErrorCode;
import com.pelvaren.common.bluetooth.utils.BluetoothUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * Bluetooth gatt ble class
 * 这是一个基于 GATT 层 的 低功耗蓝牙（BLE连接管理和命令通信 的）
 * <ul>
 * <li>connect </li>
 * <li>reset</li>
 * </ul>
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothBleService extends BluetoothService {
    // TAG
    public static final String tag = "BluetoothBleService";

    // Default Request Max Mtu(默认请求的最大 MTU（最大传输单元） 值)
    // MTU（最大传输单元） 一次 BLE 通信所能传输的字节数
    public static final int defaultMaxMtu = 512;

    // context
    public final WeakReference<Context> contextRef;

    // GATT 实例
    public BluetoothGatt gatt;

    /**
     * <p> 可处理数据的 "有效载荷大小" = MTU-3（3 代表协议头字节数） </p>
     */
    public int payloadSize = 20;

    // 期望的 最大MTU（最大传输单元） 值
    // 范围需要在 [23, 517] 之间
    @IntRange(from = 23L, to = 517L)
    public final int maxMtu;

    /**
     * 连接回调
     */
    public BleConnectCallback connectCallback;

    /**
     * Set by the writer before each write and counted down in onCharacteristicWrite, so the next
     * packet waits for the previous one to complete.
     */
    public volatile CountDownLatch writeLatch;

    /**
     * gatt callback
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // What is reported on disconnect depends on the status at that moment. From CONNECTED, the
        // manager's pending callbacks are cleared and onConnectionStateChanged is called. From
        // NONE or CONNECTING, where discovery never finished, onConnectFailed is called. Any other
        // status reports nothing. In every case the gatt is then released and the status returns
        // to NONE.
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) { // 蓝牙状态更改
            super.onConnectionStateChange(gatt, status, newState);
            Thread.currentThread().getId();
            // 将状态传递给全局回调
            GattCallbackManager.getInstance().onConnectionStateChange(gatt, status, newState);
            // Keeps the gatt handed to the callback so that releaseGatt and later requests act on
            // the object the stack is reporting on.
            BluetoothBleService.this.gatt = gatt;
            if (newState == BluetoothProfile.STATE_DISCONNECTED) { // 蓝牙连接断开
                // For example, a disconnect that arrives while the status is still CONNECTING
                // fails this test and falls to the else branch, so the caller gets onConnectFailed
                // rather than a state change.
                if (connectionStatus != BluetoothStatus.NONE
                        && connectionStatus != BluetoothStatus.CONNECTING) {
                    if (connectionStatus == BluetoothStatus.CONNECTED) {
                        // 清除回调
                        GattCallbackManager.getInstance().clearCallbacks();
                        if (connectCallback != null) {
                            connectCallback.onConnectionStateChanged(BluetoothBleService.this.gatt, newState);
                        }
                    }
                } else { // 连接失败
                    if (connectCallback != null) {
                        connectCallback.onConnectFailed(ErrorCode.GATT, "Gatt Exception Occurred! ");
                    }
                }
                // 用完就释放 gatt
                releaseGatt();
                // Runs after releaseGatt so the status only reads NONE once the handle is already
                // disconnected, closed and nulled.
                updateStatus(BluetoothStatus.NONE);

            } else if (newState == BluetoothProfile.STATE_CONNECTED) { // 蓝牙已连接
                // 一旦连接就请求 MTU（最大传输单元）

                // Android 5.0 增加的 MTU / 连接优先级机制
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Before Lollipop there is no MTU request, so discovery starts at once and
                    // payloadSize keeps its default of 20.
                    discoverServices(gatt);
                } else {
                    // Service discovery for this path starts in onMtuChanged, or at once when the
                    // MTU request cannot be sent.
                    doRequestMtuAndPriority(maxMtu, connectionPriority);
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                // A CONNECTING report only updates the status. Discovery waits for
                // STATE_CONNECTED.
                updateStatus(BluetoothStatus.CONNECTING);
            }
        }

        // Notifications from the device on the older callback signature, forwarded unchanged to
        // the manager.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // 接收下位机的返回数据
            new String(characteristic.getValue());
            // 传递给回调
            GattCallbackManager.getInstance().onCharacteristicChanged(gatt, characteristic);
        }

        // The manager matches the characteristic UUID against its registered read callbacks and
        // hands the status and value to the matching one.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            final byte[] data = characteristic.getValue();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                new String(data);
            }
            // 传递给回调
            GattCallbackManager.getInstance().onCharacteristicRead(gatt, characteristic, status);
        }

        // The latch is counted down after the manager has been told, so a writer waiting on it
        // resumes only once the write callbacks have been dispatched.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                new String(characteristic.getValue());
            }
            // 传递给回调
            GattCallbackManager.getInstance().onCharacteristicWrite(gatt, characteristic, status);
            // Reads the volatile field once, so the null check and countDown act on the same latch
            // even if the writer swaps in a new one meanwhile.
            CountDownLatch latch = writeLatch;
            if (latch != null) {
                latch.countDown();
            }
        }

        // On success the payload is the MTU minus the 3 header bytes, so an MTU of 512 gives 509.
        // On failure payloadSize keeps its earlier value. Both branches go on to service discovery
        // so the connection still completes.
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onMtuChanged(final BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // 传递给回调
            GattCallbackManager.getInstance().onMtuChanged(gatt, mtu, status);
            // 有效载荷大小 = mtu - 3
            if (status == BluetoothGatt.GATT_SUCCESS) {
                payloadSize = mtu - 3;
                discoverServices(gatt);
            } else {
                discoverServices(gatt);
            }
        }

        // This is the only place the status becomes CONNECTED. Once it is set, discoverServices
        // ignores any further calls for this connection.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Thread.currentThread().getId();
            // 传递给回调
            GattCallbackManager.getInstance().onServicesDiscovered(gatt, status);
            BluetoothBleService.this.gatt = gatt;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                updateStatus(BluetoothStatus.CONNECTED);
                if (connectCallback != null) {
                    connectCallback.onConnected();
                }
            } else {
                // A failed discovery ends the attempt just as a failed connect does: gatt
                // released, status NONE, onConnectFailed with ErrorCode.GATT.
                releaseGatt();
                updateStatus(BluetoothStatus.NONE);
                if (connectCallback != null) {
                    connectCallback.onConnectFailed(ErrorCode.GATT, "GATT discover services exception occurred!");
                }
            }

        }

        // Tiramisu variant of the notification callback, where the value arrives as a parameter
        // instead of through characteristic.getValue().
        @Override
        @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            super.onCharacteristicChanged(gatt, characteristic, value);
            // 接收下位机的返回数据
            new String(value);
            // 传递给回调
            GattCallbackManager.getInstance().onCharacteristicChanged(gatt, characteristic, value);
        }

        // Tiramisu read variant. It forwards the value parameter so the manager does not read it
        // from the characteristic.
        @Override
        @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
        public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value, int status) {
            super.onCharacteristicRead(gatt, characteristic, value, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                new String(value);
            }
            // 传递给回调
            GattCallbackManager.getInstance().onCharacteristicRead(gatt, characteristic, value, status);
        }
    };

    public BluetoothBleService(@NonNull Context context) {
        // Uses defaultMaxMtu, 512, as the MTU to request on Lollipop and later.
        this(context, defaultMaxMtu);
    }

    public BluetoothBleService(@NonNull Context context,
                               @IntRange(from = 23L, to = 517L) int maxMtu
    ) {
        // The context is held weakly. If it has been collected, connectByAddress rejects the call
        // and connectGatt receives null.
        this.contextRef = new WeakReference<>(context);
        // Stored as given. @IntRange is a lint check and does not reject values at run time.
        this.maxMtu = maxMtu;
    }

    /**
     * 复位 service, 释放 ble gatt、status 归空、gatt callback 重置
     *
     */
    public synchronized void reset() {
        // Releases first so the disconnect and close act on the current gatt. Clearing the manager
        // and dropping connectCallback means no pending read, write or MTU callback and no connect
        // callback fires afterwards.
        releaseGatt();
        updateStatus(BluetoothStatus.NONE);
        GattCallbackManager.getInstance().clearCallbacks();
        this.connectCallback = null;
    }

    /**
     * 释放 ble gatt
     * 当 连接 or 释放 ble 时调用,过程如下：
     * <ol>
     *     <li>断开连接 （CONNECTED ——> DISCONNECTED）</li>
     *     <li>关闭连接 （释放 GATT 句柄）</li>
     *     <li>gatt 置空</li>
     * </ol>
     */
    public void releaseGatt() {
        // Disconnect comes before close, and gatt is nulled last, so each step still sees the
        // handle. Once nulled, repeated calls do nothing.
        disconnectGatt();
        closeGatt();
        gatt = null;
    }

    /**
     * 请求更改蓝牙的链接优先级( Request a change in the connection priority of the Bluetooth)
     * 此函数仅在 Android LOLLIPOP 及更高版本上运行
     */
    public void requestConnectionPriority(BluetoothGatt gatt, int connectionPriority) {

        // With no gatt, the request is skipped silently.
        if (gatt == null) {
            return;
        }

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            // Only 0 to 2, the range of BluetoothGatt's CONNECTION_PRIORITY constants, is passed
            // on. Any other value is ignored.
            if (connectionPriority >= 0 && connectionPriority <= 2) {
                gatt.requestConnectionPriority(connectionPriority);
            }
        }
    }

    /**
     * request mtu and 连接参数
     * @param mtu mtu
     * @param baseValue base value
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void doRequestMtuAndPriority(int mtu, int baseValue) {
        // gatt must be non-null here. A false return means no onMtuChanged will arrive, so
        // discovery has to start now or the connection would stall.
        if (!gatt.requestMtu(mtu)) {
            discoverServices(gatt);
        }
        // 根据参数设定 连接优先级
        if (baseValue != 0) {
            // A baseValue of 0 skips the priority request entirely, so the link keeps its current
            // priority.
            requestConnectionPriority(gatt, baseValue);
        }
    }

    @SuppressLint("MissingPermission")
    public final void discoverServices(final BluetoothGatt gatt) {
        // Once CONNECTED, further calls return early. This stops a second discovery from being
        // started on a link that is already set up.
        if (connectionStatus == BluetoothStatus.CONNECTED) {
            return;
        }
        // 发现 GATT 服务
        boolean status = gatt.discoverServices();
        // A discovery that cannot even be started fails the connection at once, the same way a
        // failed onServicesDiscovered does.
        if (!status) {
            // 释放 gatt 资源
            releaseGatt();
            updateStatus(BluetoothStatus.NONE);
            if (connectCallback != null) {
                connectCallback.onConnectFailed(ErrorCode.GATT, "GATT discover services exception occurred!");
            }
        }
    }

    /**
     * 关闭 gatt
     */
    @SuppressLint("MissingPermission")
    public final synchronized void closeGatt() {
        if (gatt != null) {
            gatt.close();
        }
    }

    /**
     * 断开连接 gatt
     */
    @SuppressLint("MissingPermission")
    public final synchronized void disconnectGatt() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /*========================================public methods=============================================*/

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public int getPayloadSize() {
        return payloadSize;
    }

    /*========================================connect to ble device====================================*/

    /**
     * to connect ble device
     *
     * @param device          ble device
     * @param connectCallback connect status callback
     */
    public synchronized void connect(BluetoothDevice device, BleConnectCallback connectCallback) {
        // autoConnect is false, so this is a direct connection attempt.
        connectDevice(device, false, connectCallback);
    }

    /**
     * 绑定 ble device,通过 查找地址 的方式
     *
     * @param deviceMacAddress ble device mac address
     * @param connectCallback  connect status callback
     */
    @SuppressLint("MissingPermission")
    public synchronized void connectByAddress(String deviceMacAddress, final BleConnectCallback connectCallback) {

        // A collected context, an empty address or a malformed address all fail with
        // ErrorCode.OTHER before the adapter is touched.
        if (contextRef.get() == null || TextUtils.isEmpty(deviceMacAddress) || !BluetoothAdapter.checkBluetoothAddress(deviceMacAddress)) {
            if (connectCallback != null) {
                connectCallback.onConnectFailed(ErrorCode.OTHER, "invalid param");
            }
            return;
        }

        final BluetoothAdapter btAdapter = BluetoothUtils.getBluetoothAdapter(contextRef.get());
        if (btAdapter == null) {
            if (connectCallback != null) {
                connectCallback.onConnectFailed(ErrorCode.OTHER, "invalid param");
            }
            return;
        }

        // 停止发现设备，在连接之前为了节省电量
        btAdapter.cancelDiscovery();

        // Get the device object
        final BluetoothDevice device = btAdapter.getRemoteDevice(deviceMacAddress);

        // Connects directly, with autoConnect false, using the device object built from the
        // address.
        connectDevice(device, false, connectCallback);
    }

    /**
     * 连接设备,通过 蓝牙硬件层面 的 连接
     * <ul>
     *     <li>Android 6.0+ 指定 LE 传输方式</li>
     *     <li>否则 使用默认传输方式</li>
     * </ul>
     */
    @SuppressLint("MissingPermission")
    public synchronized void connectDevice(BluetoothDevice device, boolean autoConnect, BleConnectCallback connectCallback) {

        // Any earlier connection is torn down first, so only one gatt is held at a time. The new
        // callback then replaces the old one.
        releaseGatt();
        // 连接回调
        this.connectCallback = connectCallback;
        // The status is set before connectGatt. A disconnect event that arrives during the attempt
        // is then seen as CONNECTING and reported as a failure.
        updateStatus(BluetoothStatus.CONNECTING);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Marshmallow and later the LE transport is named explicitly, which connectGatt
            // does not do in the older overload.
            gatt = device.connectGatt(contextRef.get(), autoConnect, gattCallback, getLeTransport());
        } else {
            gatt = device.connectGatt(contextRef.get(), autoConnect, gattCallback);
        }
        // If connectGatt returns null, gatt stays null and the attempt fails here.
        if (gatt == null) {
            // With no gatt returned, the attempt fails here. No GATT callback will follow.
            releaseGatt();
            updateStatus(BluetoothStatus.NONE);
            if (connectCallback != null) {
                connectCallback.onConnectFailed(ErrorCode.OTHER, "GATT connect exception occurred!");
            }
        } else {
            if (connectCallback != null) {
                // onStartConnect is posted to the UI thread, so it may run after this method has
                // returned.
                AppExecutors.getInstance().runOnUiThread(connectCallback::onStartConnect);
            }
        }
    }

    /**
     * Marshmallow and later return the public TRANSPORT_LE constant. On Lollipop the same field is
     * read by reflection. Below Lollipop the result is -1. If reflection throws, TRANSPORT_AUTO is
     * returned.
     */
    public final int getLeTransport() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return BluetoothDevice.TRANSPORT_LE;
        } else {
            try {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? BluetoothDevice.class.getDeclaredField("TRANSPORT_LE").getInt(null) : -1;
            } catch (Exception e) {
                return BluetoothDevice.TRANSPORT_AUTO; // fallback
            }
        }
    }

}
