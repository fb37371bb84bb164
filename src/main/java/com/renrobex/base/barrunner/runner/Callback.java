/*
 * Generic one-method callback: implementers receive a T through onResult.
 */
package com.renrobex.base.barrunner.runner;

/**
 * 回调接口
 */
public interface Callback<T> {
    void onResult(T result);
}
