/*
 * Permission callback for StockOnlyWaybillNoScanActivity. A grant calls startScanning on the
 * activity. A denial passes this callback, the missing permissions, the request type and the
 * never-ask flag to PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockOnlyWaybillNoScanPermissionAllow implements XOnPermissionsCallBack {
    /**
     * Set once by the constructor and never reassigned; only the grant path reads it.
     */
    public final StockOnlyWaybillNoScanActivity activity;

    public StockOnlyWaybillNoScanPermissionAllow(StockOnlyWaybillNoScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.startScanning();
    }

    @Override
    public void onPermissionDenied(List<String> noPermissions, String requestType, boolean isNeverAsk) {
        PermissionDenyHandler.showDenyMessage(this, noPermissions, requestType, isNeverAsk);
    }
}
