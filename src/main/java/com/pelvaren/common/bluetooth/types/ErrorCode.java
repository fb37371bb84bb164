/*
 * Lists three error kinds, TIMEOUT, GATT and OTHER, with no data attached.
 */
package com.pelvaren.common.bluetooth.types;

public enum ErrorCode {
    TIMEOUT,
    GATT,
    OTHER,
}
