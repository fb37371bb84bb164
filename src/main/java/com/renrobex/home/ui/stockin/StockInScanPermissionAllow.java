/*
 * Permission callback for StockInScanActivity. A grant calls startVoiceInput on the activity. A
 * denial passes this callback, the missing permissions, the request type and the never-ask flag to
 * PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class StockInScanPermissionAllow implements XOnPermissionsCallBack {
    /**
     * Fixed at construction; only the grant path calls into it.
     */
    public final StockInScanActivity activity;

    public StockInScanPermissionAllow(StockInScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.startVoiceInput();
    }

    @Override
    public void onPermissionDenied(List<String> noPermissions, String requestType, boolean isNeverAsk) {
        PermissionDenyHandler.showDenyMessage(this, noPermissions, requestType, isNeverAsk);
    }
}
