/*
 * When permission is granted, this calls startBarcodeScan on the StockMoveActivity it was
 * constructed with. When permission is denied, it passes the denied permissions, type and dialog
 * flag to PermissionDenyHandler.showDenyMessage, together with this callback.
 */
package com.renrobex.home.ui.stock;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

/**
 * Forwards a granted permission request to StockMoveActivity.
 */
public final class StockMovePermissionCallback implements XOnPermissionsCallBack {
    public final StockMoveActivity activity;

    public StockMovePermissionCallback(StockMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.startBarcodeScan();
    }

    @Override
    public void onPermissionDenied(List<String> permissions, String type, boolean showDialog) {
        PermissionDenyHandler.showDenyMessage(this, permissions, type, showDialog);
    }
}
