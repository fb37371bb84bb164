/*
 * Callback reporting whether an operation succeeded, together with a message.
 */
package com.renrobex.base.callback;

public interface LogicCallback {
    void onResult(boolean isSuccess, String msg);
}
