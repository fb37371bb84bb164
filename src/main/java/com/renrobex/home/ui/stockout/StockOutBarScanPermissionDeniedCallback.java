/*
 * Permission callback for StockOutBarScanFragment. When the permission is granted, the static
 * refreshScanner runs on the fragment. When it is denied, the deny list, message and permanence
 * flag are passed to PermissionDenyHandler, which shows a message.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockOutBarScanPermissionDeniedCallback implements XOnPermissionsCallBack {
    /**
     * Target of refreshScanner; it is set once at construction.
     */
    public final StockOutBarScanFragment fragment;

    public StockOutBarScanPermissionDeniedCallback(StockOutBarScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionDenied(List denyList, String denyMsg, boolean isPermanent) {
        PermissionDenyHandler.showDenyMessage(this, denyList, denyMsg, isPermanent);
    }

    @Override
    public final void onPermissionGranted() {
        StockOutBarScanFragment.refreshScanner(fragment);
    }
}
