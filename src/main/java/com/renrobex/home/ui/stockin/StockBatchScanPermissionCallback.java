/*
 * Bridges a permission request to a StockBatchScanActivity: a grant starts the activity's voice
 * input, while a denial passes this callback, the granted list, the permission and the always-deny
 * flag to PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.permission.PermissionDenyHandler;

import java.util.List;

public final class StockBatchScanPermissionCallback implements XOnPermissionsCallBack {

    public final StockBatchScanActivity activity;

    public StockBatchScanPermissionCallback(StockBatchScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.startVoiceInput();
    }

    @Override
    public void onPermissionDenied(List grantedList, String permission, boolean isAlwaysDeny) {
        PermissionDenyHandler.showDenyMessage(this, grantedList, permission, isAlwaysDeny);
    }
}
