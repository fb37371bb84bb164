/*
 * Generic callback reporting success, a result object of type T, and a message.
 */
package com.renrobex.base.callback;

public interface LogicObjCallback<T> {
    void onResult(boolean isSuccess, T model, String msg);
}
