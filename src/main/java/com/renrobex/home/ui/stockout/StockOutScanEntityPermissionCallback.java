/*
 * Permission callback for StockOutScanFragment. It keeps a list position and a stock entity so
 * that a grant can call the static requestCamera for that same row. A denial is handed with its
 * list, message and permanence flag to PermissionDenyHandler.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.entity.stock.StockEntity;

import java.util.List;

public final class StockOutScanEntityPermissionCallback implements XOnPermissionsCallBack {
    public final StockOutScanFragment fragment;
    /**
     * The position and stockEntity are set at construction and passed unchanged to requestCamera,
     * which ties the camera request to the row that asked for it.
     */
    public final int position;
    public final StockEntity stockEntity;

    public StockOutScanEntityPermissionCallback(StockOutScanFragment fragment, int position, StockEntity stockEntity) {
        this.fragment = fragment;
        this.position = position;
        this.stockEntity = stockEntity;
    }

    @Override
    public void onPermissionDenied(List denyList, String denyMsg, boolean isPermanent) {
        PermissionDenyHandler.showDenyMessage(this, denyList, denyMsg, isPermanent);
    }

    @Override
    public final void onPermissionGranted() {
        StockOutScanFragment.requestCamera(fragment, position, stockEntity);
    }
}
