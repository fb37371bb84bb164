/*
 * When permission is granted, this calls the static StockArrangeActivity.startScanFrom with the
 * activity held since construction. When permission is denied, it passes the denied permission
 * list, type and dialog flag to PermissionDenyHandler.showDenyMessage, together with this
 * callback.
 */
package com.renrobex.home.ui.stock;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

/**
 * Forwards a granted permission request to StockArrangeActivity.
 */
public final class StockArrangePermissionCallback implements XOnPermissionsCallBack {
    public final StockArrangeActivity activity;

    public StockArrangePermissionCallback(StockArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        StockArrangeActivity.startScanFrom(activity);
    }

    @Override
    public void onPermissionDenied(List<String> permissions, String type, boolean showDialog) {
        PermissionDenyHandler.showDenyMessage(this, permissions, type, showDialog);
    }

}
