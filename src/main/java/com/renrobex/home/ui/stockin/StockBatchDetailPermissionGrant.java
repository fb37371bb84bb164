/*
 * Permission callback for StockBatchDetailActivity. A grant calls openCamera on the activity. A
 * denial passes this callback, the missing permissions, the request type and the never-ask flag on
 * to PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockBatchDetailPermissionGrant implements XOnPermissionsCallBack {
    /**
     * Assigned once in the constructor; only the grant path uses it.
     */
    public final StockBatchDetailActivity activity;

    public StockBatchDetailPermissionGrant(StockBatchDetailActivity activity) {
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
