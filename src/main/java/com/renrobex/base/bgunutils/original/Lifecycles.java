package com.renrobex.base.bgunutils.original;

/**
 * 扫描枪随页面生命周期的回调，默认不做处理，由子类按需实现
 */
public abstract class Lifecycles {

    public void onStart() {
    }

    public void onStop() {
    }

    public void release() {
    }
}
