/*
 * Detector categories; all() builds a new array of all four constants in declaration order.
 */
package com.pelvaren.scan.intenal;

/**
 * 识别器分类
 */
public enum DetectorType {
    NONE,

    /**
     * 手机号检测器
     */
    MOBILE,

    /**
     * 条形码检测器
     */
    BARCODE,

    /**
     * 混合检测器：条形码 + 手机号
     */
    BARCODE_MOBILE_MIXED;

    public static DetectorType[] all() {
        return new DetectorType[]{NONE, MOBILE, BARCODE, BARCODE_MOBILE_MIXED};
    }
}
