/*
 * Enum with one constant, PHONE_NAME, and no fields or methods.
 */
package com.renrobex.base.bgunutils;

public enum CompileType {

    /**
     * 姓名_电话号码
     */
    PHONE_NAME

}
