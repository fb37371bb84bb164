/*
 * Permission callback for StockOutScanFragment. When the permission is granted, it starts a
 * barcode scan through the static requestBarcodeScan. When it is denied, the deny list, message
 * and permanence flag go to PermissionDenyHandler.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockOutScanPermissionGrantedCallback implements XOnPermissionsCallBack {
    /**
     * The fragment passed to requestBarcodeScan; it is set once at construction.
     */
    public final StockOutScanFragment fragment;

    public StockOutScanPermissionGrantedCallback(StockOutScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionDenied(List denyList, String denyMsg, boolean isPermanent) {
        PermissionDenyHandler.showDenyMessage(this, denyList, denyMsg, isPermanent);
    }

    @Override
    public final void onPermissionGranted() {
        StockOutScanFragment.requestBarcodeScan(fragment);
    }
}
