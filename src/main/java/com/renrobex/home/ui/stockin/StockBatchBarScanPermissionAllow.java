/*
 * Permission callback for StockBatchBarScanActivity. A grant calls forwardOpenCamera on the
 * activity. A denial passes this callback, the missing permissions, the request type and the
 * never-ask flag to PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockBatchBarScanPermissionAllow implements XOnPermissionsCallBack {
    /**
     * Set once by the constructor; only the grant path uses it.
     */
    public final StockBatchBarScanActivity activity;

    public StockBatchBarScanPermissionAllow(StockBatchBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.forwardOpenCamera();
    }

    @Override
    public void onPermissionDenied(List<String> noPermissions, String requestType, boolean isNeverAsk) {
        PermissionDenyHandler.showDenyMessage(this, noPermissions, requestType, isNeverAsk);
    }
}
