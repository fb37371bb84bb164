/*
 * Permission callback for StockInBaScanActivity. A grant calls openCamera on the activity. A
 * denial hands this callback, the missing permissions, the request type and the never-ask flag to
 * PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockInBaScanPermissionGrant implements XOnPermissionsCallBack {
    /**
     * Set once by the constructor; only the grant path touches it.
     */
    public final StockInBaScanActivity activity;

    public StockInBaScanPermissionGrant(StockInBaScanActivity activity) {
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
