/*
 * Callback that delivers a decoded code string, its raw bytes, an image path and optional code
 * type values.
 */
package com.renrobex.base.bgunutils.listener;

public interface OnResultListener {
    void onResult(String codeNo, byte[] bcr, String imgPath, int... codeType);
}
