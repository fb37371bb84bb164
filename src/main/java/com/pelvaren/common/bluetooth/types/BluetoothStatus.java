package com.pelvaren.common.bluetooth.types;

/**
 * Declaration order sets ordinal() and compareTo, so reordering changes both.
 */
public enum
BluetoothStatus {
    // 未连接
    NONE,
    // 连接中
    CONNECTING,
    // 已连接
    CONNECTED,
}
