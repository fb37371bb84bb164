/*
 * Permission callback for StockOutSelectActivity. When the permission is granted, it calls the
 * static onStartCamera with the activity and the stock entity captured at construction. When it is
 * denied, the deny list, message and permanence flag go to PermissionDenyHandler.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.entity.stock.StockEntity;

import java.util.List;

public final class StockOutSelectPermissionGrantedCallback implements XOnPermissionsCallBack {
    public final StockOutSelectActivity activity;
    /**
     * The entity passed to onStartCamera; it is fixed when the permission request is made.
     */
    public final StockEntity stockEntity;

    public StockOutSelectPermissionGrantedCallback(StockOutSelectActivity activity, StockEntity stockEntity) {
        this.activity = activity;
        this.stockEntity = stockEntity;
    }

    @Override
    public void onPermissionDenied(List denyList, String denyMsg, boolean isPermanent) {
        PermissionDenyHandler.showDenyMessage(this, denyList, denyMsg, isPermanent);
    }

    @Override
    public final void onPermissionGranted() {
        StockOutSelectActivity.onStartCamera(activity, stockEntity);
    }
}
