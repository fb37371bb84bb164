package com.pelvaren.common.bluetooth.data;

/**
 * 蓝牙设备的名称、地址和类型（BluetoothDevice.DEVICE_TYPE_*）
 */
public class BtBaseDevice {
    public String name;
    public String address;
    public int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
