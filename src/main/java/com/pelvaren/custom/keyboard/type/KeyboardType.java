/*
 * Names the keyboard layers; allTypes returns a new array of the four constants, in declaration
 * order, on each call.
 */
package com.pelvaren.custom.keyboard.type;

/**
 * 键盘层级类型。
 */
public enum KeyboardType {
    /** 字母主键盘。 */
    ALPHABETIC,
    /** 符号主键盘。 */
    SYMBOL,
    /** 数字小键盘。 */
    NUMERIC,
    /** 其他键盘。 */
    OTHER,
    ;

    /**
     * 返回全部键盘类型。
     */
    public static KeyboardType[] allTypes() {
        return new KeyboardType[]{ALPHABETIC, SYMBOL, NUMERIC, OTHER};
    }
}
