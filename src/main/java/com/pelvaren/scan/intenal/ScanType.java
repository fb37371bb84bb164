package com.pelvaren.scan.intenal;

/**
 * 扫描器类型
 */
public enum ScanType {
    /**
     * 无
     */
    NONE,
    /**
     * 手机号
     */
    MOBILE,

    /**
     * 条形码
     */
    BARCODE,

    /**
     * 所有类型的条形码
     */
    BARCODE_ALL,

    /**
     * 条形码 或者 手机号
     */
    BARCODE_OR_MOBILE,

    /**
     * 条形码 和 手机号
     */
    BARCODE_MOBILE_BOTH,

    /**
     * 混合检测器：条形码 + 手机号
     */
    BARCODE_MOBILE_MIXED,

    /**
     * 条形码 和 手机号 或者 个人敏感信息
     */
    BARCODE_AND_MOBILE_OR_PRIVACY,

    /**
     * 手机号 或者 个人敏感信息
     */
    MOBILE_OR_PRIVACY,

    MOBILE_OR_VIRTUAL,

    /**
     * 人名
     */
    NAME,

    /**
     * 身份证号
     */
    ID_NUMBER,

    /**
     * 二维码
     */
    QRCODE;


    /**
     * Keep this list in step with the constants when adding a type.
     */
    public static ScanType[] all() {
        return new ScanType[]{
                NONE,
                MOBILE,
                BARCODE,
                BARCODE_ALL,
                BARCODE_OR_MOBILE,
                BARCODE_MOBILE_BOTH,
                BARCODE_MOBILE_MIXED,
                BARCODE_AND_MOBILE_OR_PRIVACY,
                MOBILE_OR_PRIVACY,
                MOBILE_OR_VIRTUAL,

                NAME, ID_NUMBER, QRCODE
        };
    }
}
