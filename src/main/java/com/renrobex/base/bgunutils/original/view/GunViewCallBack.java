/*
 * Two-event callback; GunView implements it and passes onReset on to another instance.
 */
package com.renrobex.base.bgunutils.original.view;

public interface GunViewCallBack {

    void onReset();

    void onStop();

}
