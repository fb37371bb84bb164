/*
 * Permission callback for StockOnlyWaybillNoBarScanActivity. A grant calls restartBarcodeScan on
 * the activity. A denial passes this callback, the missing permissions, the request type and the
 * never-ask flag to PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockOnlyWaybillNoBarScanPermissionGrant implements XOnPermissionsCallBack {
    /**
     * Set once by the constructor and never reassigned; only the grant path reads it.
     */
    public final StockOnlyWaybillNoBarScanActivity activity;

    public StockOnlyWaybillNoBarScanPermissionGrant(StockOnlyWaybillNoBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.restartBarcodeScan();
    }

    @Override
    public void onPermissionDenied(List<String> noPermissions, String requestType, boolean isNeverAsk) {
        PermissionDenyHandler.showDenyMessage(this, noPermissions, requestType, isNeverAsk);
    }
}
