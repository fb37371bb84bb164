/*
 * Distinguishes the two code kinds a label can carry: a linear bar code or a QR code.
 */
package com.pelvaren.common.printer.types;

public enum BarCodeType {
    BARCODE, QRCODE;

    public static BarCodeType[] allTypes() {
        return new BarCodeType[]{BARCODE, QRCODE};
    }
}
