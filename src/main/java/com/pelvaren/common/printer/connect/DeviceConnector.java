/*
 * Opens and holds one printer connection over classic Bluetooth, BLE, USB, Wi-Fi or a serial port,
 * with the transport chosen once through Builder. connect creates the matching PortManager. The
 * two Bluetooth kinds open asynchronously and report through ConnectCallBack, while the others
 * open synchronously on the calling thread, and each outcome reaches the listener's onResult. The
 * connected flag and portManager are shared by the callbacks, the system broadcast receivers,
 * disconnect and the send methods. disconnect closes the port and unregisters whichever receiver
 * the open registered, and the deprecated blocking variants report through app-wide state
 * broadcasts instead of the listener.
 */
package com.pelvaren.common.printer.connect;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.pelvaren.common.bluetooth.utils.BluetoothUtils;
import com.pelvaren.common.printer.callback.ConnectCallBack;
import com.pelvaren.common.printer.io.BluetoothBlePort;
import com.pelvaren.common.printer.io.BluetoothPort;
import com.pelvaren.common.printer.io.EthernetPort;
import com.pelvaren.common.printer.io.PortManager;
import com.pelvaren.common.printer.io.SerialPort;
import com.pelvaren.common.printer.io.UsbPort;
import com.pelvaren.common.printer.listener.ConnectorListener;
import com.pelvaren.common.printer.listener.ConnectorListenerWrapper;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;

import java.io.IOException;
import java.util.Vector;

/**
 * 打印机链接
 */
public class DeviceConnector {

    public final Context context;

    /**
     * Action of the broadcasts sent by broadcastState; EXTRA_STATE carries one of the ConnectState
     * codes.
     */
    public static final String ACTION_CONN_STATE = "action_conn_state";
    public static final String EXTRA_STATE = "state";

    public static final String LOG_TAG = "DeviceConnector";

    /**
     * setListener stores a ConnectorListenerWrapper around the listener it is given. Every
     * notification in this class checks this field for null first.
     */
    public ConnectorListener listener;

    /**
     * Null when no Builder setter was called. connect then reports failure, and connectBlocking
     * broadcasts STATE_FAILED.
     */
    public ConnectMethod method;

    public final UsbDevice usbDevice;

    /**
     * Builder fills only the fields of the chosen method; the rest stay null or 0.
     */
    public String name;
    public final String address;
    public final String ip;
    public final int port;

    public final String serialPortPath;
    public final int baudRate;

    /**
     * Non-null only from an open until close. Each failure path closes it and sets it to null, and
     * the background writes read it into a local first because another thread may null it.
     */
    public PortManager portManager;

    /**
     * 是否处于连接状态
     */
    public boolean connected;

    /**
     * Registered only after a USB open succeeds. It reacts to any detached USB device while this
     * connector is USB and connected. It only broadcasts STATE_DISCONNECTED and leaves the port
     * and the connected flag as they are.
     */
    public BroadcastReceiver usbDetachReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (ConnectMethod.USB == method && connected) {
                    broadcastState(ConnectState.STATE_DISCONNECTED);
                }
            }
        }
    };

    /**
     * Registered after a classic Bluetooth open succeeds. ACL broadcasts arrive for every remote
     * device, so the disconnect branch passes the device address to handleDisconnect, which
     * compares it with this connector's address.
     */
    public BroadcastReceiver aclReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            BluetoothDevice device = CompatUtils.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);

            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) { //连接
                if (device != null) {
                    String address = device.getAddress();
                }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) { //断开
                if (device != null) {
                    String address = device.getAddress();
                    handleDisconnect(device.getAddress());
                }
            }
        }
    };

    @Deprecated
    public boolean connectBlocking() {
        // Blocking variant that opens on the calling thread. It broadcasts STATE_CONNECTING, then
        // STATE_CONNECTED or STATE_FAILED, and returns the same outcome.
        if (method == null) {
            broadcastState(ConnectState.STATE_FAILED);
            return false;
        }

        broadcastState(ConnectState.STATE_CONNECTING);

        switch (method) {
            case BLUETOOTH: {
                portManager = new BluetoothPort(BluetoothUtils.getBluetoothAdapter(context), address);
                connected = portManager.openPort();

                // The ACL receiver is registered only on success, so disconnect's check of
                // connected pairs each unregister with a registration. Unregistering a receiver
                // that was never registered throws IllegalArgumentException.
                if (connected) {
                    IntentFilter aclFilter = new IntentFilter();
                    aclFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                    aclFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                    context.registerReceiver(aclReceiver, aclFilter);
                }
            }
            break;
            case USB: {
                portManager = new UsbPort(context, usbDevice);
                connected = portManager.openPort();

                if (connected) {
                    IntentFilter usbFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
                    context.registerReceiver(usbDetachReceiver, usbFilter);
                }
            }
            break;
            case SERIAL_PORT: {
                portManager = new SerialPort(serialPortPath, baudRate, 0);
                connected = portManager.openPort();
            }
            break;
            case WIFI: {
                portManager = new EthernetPort(ip, port);
                connected = portManager.openPort();
            }
            break;
        }

        if (connected) {
            broadcastState(ConnectState.STATE_CONNECTED);
        } else {
            // On failure the port is closed before the reference is dropped, matching the failure
            // paths in connect.
            if (portManager != null) {
                portManager.closePort();
                portManager = null;
            }

            broadcastState(ConnectState.STATE_FAILED);
        }
        return connected;
    }

    public void connect() {
        // Without a method there is nothing to open; the failure goes to the listener and no port
        // is created.
        if (method == null) {
            if (listener != null) {
                listener.onResult(false, "连接方式错误");
            }
            return;
        }

        // notifyConnecting calls onConnected, so for listeners onConnected means an attempt has
        // started, not that it succeeded. onResult carries the outcome.
        if (listener != null) {
            com.pelvaren.architecture.utils.CompatUtils.runSafely(this::notifyConnecting);
        }

        switch (method) {
            case BLUETOOTH: {
                portManager = new BluetoothPort(BluetoothUtils.getBluetoothAdapter(context), address);
                // Classic Bluetooth opens asynchronously, and connected and the ACL receiver are
                // set only in onConnected. A send issued before then is skipped.
                portManager.openPortAsync(new ConnectCallBack() {
                    @Override
                    public void onConnected() {
                        IntentFilter aclFilter = new IntentFilter();
                        aclFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                        aclFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                        context.registerReceiver(aclReceiver, aclFilter);

                        connected = true;

                        if (listener != null) {
                            listener.onResult(true, null);
                        }
                    }

                    @Override
                    public void onDisconnected() {
                        // On failure or loss the port is dropped and the listener gets
                        // onResult(false) with the failure message.
                        connected = false;
                        if (portManager != null) {
                            portManager.closePort();
                            portManager = null;
                        }
                        if (listener != null) {
                            listener.onResult(false, "连接失败");
                        }
                    }

                    @Override
                    public void onError(String address) {}
                });
            }
            break;
            case BLUETOOTH_BLE: {
                portManager = new BluetoothBlePort(context, address);
                // BLE registers no broadcast receiver. A link error reaches onError, which goes
                // through handleDisconnect the way an ACL disconnect does for classic Bluetooth.
                portManager.openPortAsync(new ConnectCallBack() {
                    @Override
                    public void onConnected() {
                        connected = true;
                        if (listener != null) {
                            listener.onResult(true, null);
                        }
                    }

                    @Override
                    public void onDisconnected() {
                        connected = false;
                        if (portManager != null) {
                            portManager.closePort();
                            portManager = null;
                        }
                        if (listener != null) {
                            listener.onResult(false, "连接失败");
                        }
                    }

                    @Override
                    public void onError(String address) {
                        handleDisconnect(address);
                    }
                });
            }
            break;
            case USB: {
                portManager = new UsbPort(context, usbDevice);
                // USB, Wi-Fi and serial open synchronously, so the thread that called connect
                // blocks until openPort returns.
                connected = portManager.openPort();

                if (connected) {
                    IntentFilter usbFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
                    // The detach receiver is registered only on success, the same way as the ACL
                    // receiver.
                    context.registerReceiver(usbDetachReceiver, usbFilter);

                    if (listener != null) {
                        listener.onResult(true, null);
                    }
                } else {
                    if (portManager != null) {
                        portManager.closePort();
                        portManager = null;
                    }
                    if (listener != null) {
                        listener.onResult(false, "连接失败");
                    }
                }
            }
            break;
            case WIFI: {
                portManager = new EthernetPort(ip, port);
                connected = portManager.openPort();
                if (connected) {
                    if (listener != null) {
                        listener.onResult(true, null);
                    }
                } else {
                    if (portManager != null) {
                        portManager.closePort();
                        portManager = null;
                    }
                    if (listener != null) {
                        listener.onResult(false, "连接失败");
                    }
                }
            }
            break;
            case SERIAL_PORT: {
                portManager = new SerialPort(serialPortPath, baudRate, 0);
                connected = portManager.openPort();
                if (connected) {
                    if (listener != null) {
                        listener.onResult(true, null);
                    }
                } else {
                    if (portManager != null) {
                        portManager.closePort();
                        portManager = null;
                    }
                    if (listener != null) {
                        listener.onResult(false, "连接失败");
                    }
                }
            }
            break;
        }
    }

    @Deprecated
    public boolean disconnectBlocking() {
        // State changes only when a port exists and closes; otherwise connected keeps its value.
        // The return is its negation, for example false while still connected with a port that
        // failed to close.
        if (portManager != null && portManager.closePort()) {
            portManager = null;
            switch (method) {
                case BLUETOOTH: {
                    if (connected) {
                        context.unregisterReceiver(aclReceiver);
                    }
                }
                break;
                case USB: {
                    if (connected) {
                        context.unregisterReceiver(usbDetachReceiver);
                    }
                }
                break;
            }
            connected = false;
            broadcastState(ConnectState.STATE_DISCONNECTED);
        }
        return !connected;
    }

    public void disconnect() {
        // The port is closed first, then the receiver that this method's successful open
        // registered is unregistered. portManager becomes null, so a second disconnect skips the
        // block and cannot unregister twice. If closePort returns false the port is kept, but
        // connected is still cleared below.
        if (portManager != null && portManager.closePort()) {
            portManager = null;
            switch (method) {
                case BLUETOOTH: {
                    if (connected) {
                        context.unregisterReceiver(aclReceiver);
                    }
                }
                break;
                case USB: {
                    if (connected) {
                        context.unregisterReceiver(usbDetachReceiver);
                    }
                }
                break;
            }
        }

        // Cleared in every case, so isConnected and the send methods treat the device as gone even
        // when closing failed.
        connected = false;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void setListener(ConnectorListener listener) {
        // Replaces any earlier listener; the wrapper is what every notification calls.
        this.listener = new ConnectorListenerWrapper(listener);
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public ConnectMethod getMethod() {
        return method;
    }

    /**
     * Sent through context.getApplicationContext(), so the broadcast does not depend on the
     * lifetime of the Context that was passed in.
     */
    public final void broadcastState(int connState) {
        Intent intent = new Intent(ACTION_CONN_STATE);
        intent.putExtra(EXTRA_STATE, connState);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Every disconnect it receives reaches the listener through onAddressReceived, whatever the
     * address. It closes this connection only for a Bluetooth method, a matching address and a
     * connected state. address must be non-null because equals is called on it.
     */
    public final void handleDisconnect(final String address) {
        if (listener != null) {
            com.pelvaren.architecture.utils.CompatUtils.runSafely(() -> notifyDisconnected(address));
        }

        //检查是否支持蓝牙连接
        if (ConnectMethod.BLUETOOTH == method || ConnectMethod.BLUETOOTH_BLE == method) {
            if (address.equals(this.address)) {
                if (connected) {
                    disconnect();
                }
            }
        }
    }

    /**
     * Callers check listener for null before calling these helpers, so the helpers assume it is
     * set.
     */
    private void notifyConnecting() {
        listener.onConnected();
    }

    private void notifyDisconnected(String address) {
        listener.onAddressReceived(address);
    }

    /**
     * Same flag as isConnected.
     */
    public boolean isOpen() {
        return this.connected;
    }

    public String getIp() {
        return ip;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getPort() {
        return port;
    }

    public String getSerialPortPath() {
        return serialPortPath;
    }

    public void sendData(final Vector<Byte> data) {
        // Writes go out only while connected with a port. BLE writes on the caller's thread and
        // handles IOException here. Other methods are posted to the network executor, so this
        // returns before the data is sent.
        if (connected && portManager != null) {
            if (ConnectMethod.BLUETOOTH_BLE == method) {
                try {
                    portManager.writeData(data, 0, data.size());
                } catch (IOException e) {
                    com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
                }
            } else {
                AppExecutors.getInstance().executeNetwork(() -> writeData(data));
            }
        }
    }

    private void writeData(Vector data) {
        // Runs on the executor after sendData has returned, and disconnect may have nulled the
        // field in the meantime. The local copy is the one tested and used.
        PortManager pm = portManager;
        if (pm == null) {
            return;
        }
        try {
            pm.writeData(data, 0, data.size());
        } catch (IOException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        }
    }

    public void sendBytes(final byte[] data) {
        // Same dispatch as sendData, for a byte array.
        if (connected && portManager != null) {
            if (ConnectMethod.BLUETOOTH_BLE == method) {
                try {
                    portManager.writeBytes(data);
                } catch (IOException e) {
                    com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
                }
            } else {
                AppExecutors.getInstance().executeNetwork(() -> writeBytes(data));
            }
        }
    }

    private void writeBytes(byte[] data) {
        // Same local-copy guard as writeData.
        PortManager pm = portManager;
        if (pm == null) {
            return;
        }
        try {
            pm.writeBytes(data);
        } catch (IOException e) {
            com.pelvaren.architecture.utils.CompatUtils.handleThrowable(e);
        }
    }

    /**
     * Only Builder creates connectors; name is the one copied field that stays reassignable.
     */
    private DeviceConnector(Builder builder) {
        context = builder.context;
        method = builder.method;
        name = builder.name;
        address = builder.address;
        usbDevice = builder.usbDevice;
        ip = builder.ip;
        port = builder.port;
        serialPortPath = builder.serialPortPath;
        baudRate = builder.baudRate;
    }

    /**
     * Each setter sets method, so the last one called decides the transport. Values from earlier
     * setters stay in their fields, but the chosen method ignores them; for example, setBluetooth
     * then setWifi gives WIFI with address still set.
     */
    public static final class Builder {

        public final Context context;
        public ConnectMethod method;
        public String name;
        public String address;
        public UsbDevice usbDevice;
        public String ip;
        public int port;
        public String serialPortPath;
        public int baudRate;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBluetooth(String name, String address) {
            this.method = ConnectMethod.BLUETOOTH;
            this.name = name;
            this.address = address;
            return this;
        }

        public Builder setBluetoothLe(String name, String address) {
            this.method = ConnectMethod.BLUETOOTH_BLE;
            this.name = name;
            this.address = address;
            return this;
        }

        public Builder setSerialPort(String serialPortPath, int baudRate) {
            this.method = ConnectMethod.SERIAL_PORT;
            this.serialPortPath = serialPortPath;
            this.baudRate = baudRate;
            return this;
        }

        /**
         * USB takes no name or address, so getName and getAddress return null for a USB connector
         * unless an earlier setter filled them.
         */
        public Builder setUsbDevice(UsbDevice usbDevice) {
            this.method = ConnectMethod.USB;
            this.usbDevice = usbDevice;
            return this;
        }

        public Builder setWifi(String ip, int port) {
            this.method = ConnectMethod.WIFI;
            this.ip = ip;
            this.port = port;
            return this;
        }

        /**
         * Nothing is checked here; a builder with no setter called yields a connector whose method
         * is null.
         */
        public DeviceConnector build() {
            return new DeviceConnector(this);
        }
    }
}
