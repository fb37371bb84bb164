/*
 * Declares an enum with no constants, so it has no values to use.
 */
package com.pelvaren.common.bluetooth.types;

public enum BleProperty { ;
}
