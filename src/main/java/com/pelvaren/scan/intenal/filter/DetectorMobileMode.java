/*
 * Selects which kinds of phone number a mobile filter accepts; ResultFilerManager picks
 * MOBILE_ONLY, MOBILE_PRIVACY_OR or MOBILE_VIRTUAL_OR according to the scan type.
 */
package com.pelvaren.scan.intenal.filter;

public enum DetectorMobileMode {
    /**
     * 只有普通手机号
     */
    MOBILE_ONLY,

    /**
     * 只有手机隐私号
     */
    PRIVACY_ONLY,

    /**
     * 两者有其一存在
     */
    MOBILE_PRIVACY_OR,

    /**
     * 两者有其一存在
     */
    MOBILE_VIRTUAL_OR,

    /**
     * 三者有其一存在
     */
    MOBILE_PRIVACY_VIRTUAL_OR,

    YZ,
    ;

    /**
     * 获取所有方式
     */
    public static DetectorMobileMode[] getAllModes() {
        // Builds a new array on every call, so a caller may change it freely; it holds all six
        // constants in declaration order.
        return new DetectorMobileMode[]{MOBILE_ONLY, PRIVACY_ONLY, MOBILE_PRIVACY_OR, MOBILE_VIRTUAL_OR, MOBILE_PRIVACY_VIRTUAL_OR, YZ};
    }
}
