/*
 * Callback that receives one string result.
 */
package com.renrobex.base.callback;

public interface ResultStringCallback {
    void onResult(String text);
}
