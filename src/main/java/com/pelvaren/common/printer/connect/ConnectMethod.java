/*
 * Names the transport a DeviceConnector uses, each with an integer value and a display string that
 * toString returns.
 */
package com.pelvaren.common.printer.connect;

import androidx.annotation.NonNull;

public enum ConnectMethod {

    /**
     * 传统蓝牙2.0连接
     */
    BLUETOOTH(0, "BLUETOOTH"),
    /**
     * 低功耗蓝牙4.0连接
     */
    BLUETOOTH_BLE(1, "BLUETOOTH_BLE"),
    /**
     * USB
     */
    USB(2, "USB"),
    /**
     * WI-FI
     */
    WIFI(3, "WIFI"),
    /**
     * 串口
     */
    SERIAL_PORT(4, "SERIAL_PORT");

    ConnectMethod(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    private final int value;

    private final String name;

    /**
     * Builds a new array on each call, in declaration order, so a caller may change it freely.
     */
    public static ConnectMethod[] getAll() {
        return new ConnectMethod[]{BLUETOOTH, BLUETOOTH_BLE, USB, WIFI, SERIAL_PORT};
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }

    /**
     * 1 gives USB, 2 gives WIFI and 3 gives SERIAL_PORT; 0, negatives and any other value give
     * BLUETOOTH.
     */
    public static ConnectMethod methodOf(int value) {
        switch (value) {
            case 1:
                return USB;
            case 2:
                return WIFI;
            case 3:
                return SERIAL_PORT;
            default:
                return BLUETOOTH;
        }
    }
}
