/*
 * Kinds of data a detector can report; all() returns every constant in declaration order.
 */
package com.pelvaren.scan.intenal;

/**
 * 识别器数据类型
 */
public enum DetectorDataType {
    /**
     * 无内容
     */
    NONE,

    /**
     * 条形码
     */
    BARCODE,

    /**
     * 手机号
     */
    MOBILE,

    /**
     * 个人敏感信息
     */
    PRIVACY,

    VIRTUAL;

    public static DetectorDataType[] all(){
        return new DetectorDataType[]{NONE, BARCODE, MOBILE, PRIVACY, VIRTUAL};
    }
}
