package com.pelvaren.common.bluetooth.data;

import android.bluetooth.BluetoothDevice;

import java.util.Objects;

/**
 * 扫描或配对得到的蓝牙设备；地址相同即为同一设备。
 */
public class BtDevice extends BtBaseDevice {
    public final BluetoothDevice device;
    public final int rssi;
    public int bondState;

    public BtDevice(BluetoothDevice device, int rssi, String name, String address, int type) {
        this.device = device;
        this.rssi = rssi;
        this.name = name;
        this.address = address;
        this.type = type;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public int getBondState() {
        return bondState;
    }

    public void setBondState(int bondState) {
        this.bondState = bondState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BtDevice)) {
            return false;
        }
        return Objects.equals(address, ((BtDevice) o).address);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(address);
    }
}
