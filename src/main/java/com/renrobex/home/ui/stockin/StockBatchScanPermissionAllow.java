/*
 * Permission callback for StockBatchScanActivity. A grant calls startCameraPreview on the
 * activity. A denial passes this callback, the missing permissions, the request type and the
 * never-ask flag to PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockBatchScanPermissionAllow implements XOnPermissionsCallBack {
    /**
     * Assigned once in the constructor; only the grant path reads it.
     */
    public final StockBatchScanActivity activity;

    public StockBatchScanPermissionAllow(StockBatchScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.startCameraPreview();
    }

    @Override
    public void onPermissionDenied(List<String> noPermissions, String requestType, boolean isNeverAsk) {
        PermissionDenyHandler.showDenyMessage(this, noPermissions, requestType, isNeverAsk);
    }
}
