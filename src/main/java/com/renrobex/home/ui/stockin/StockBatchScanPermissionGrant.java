/*
 * Permission callback for StockBatchScanActivity. A grant calls openCamera on the activity. A
 * denial passes this callback, the missing permissions, the request type and the never-ask flag to
 * PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockBatchScanPermissionGrant implements XOnPermissionsCallBack {
    /**
     * Assigned once in the constructor; only the grant path uses it.
     */
    public final StockBatchScanActivity activity;

    public StockBatchScanPermissionGrant(StockBatchScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.openCamera();
    }

    @Override
    public void onPermissionDenied(List<String> noPermissions, String requestType, boolean isNeverAsk) {
        PermissionDenyHandler.showDenyMessage(this, noPermissions, requestType, isNeverAsk);
    }
}
