/*
 * Permission callback for a StockOnlyWaybillNoBarScanActivity: a grant calls the activity's
 * restartCameraScan, and a denial passes this callback, the granted list, the permission and the
 * always-deny flag to PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.permission.PermissionDenyHandler;

import java.util.List;

public final class StockOnlyWaybillNoBarScanPermissionCallback implements XOnPermissionsCallBack {

    public final StockOnlyWaybillNoBarScanActivity activity;

    public StockOnlyWaybillNoBarScanPermissionCallback(StockOnlyWaybillNoBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.restartCameraScan();
    }

    @Override
    public void onPermissionDenied(List grantedList, String permission, boolean isAlwaysDeny) {
        PermissionDenyHandler.showDenyMessage(this, grantedList, permission, isAlwaysDeny);
    }
}
