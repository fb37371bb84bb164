/*
 * Holds a list position and a stock entity from the moment a permission request is made. Once the
 * permission is granted, it calls openCameraStatic on the fragment with that same pair. A denial
 * is handed with its list, message and permanence flag to PermissionDenyHandler.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.entity.stock.StockEntity;

import java.util.List;

public final class StockOutBarScanPermissionGrantedCallback implements XOnPermissionsCallBack {
    public final StockOutBarScanFragment fragment;
    /**
     * The position and stockEntity are fixed at construction and passed unchanged to
     * openCameraStatic. The grant therefore acts on the row that made the request.
     */
    public final int position;
    public final StockEntity stockEntity;

    public StockOutBarScanPermissionGrantedCallback(StockOutBarScanFragment fragment, int position, StockEntity stockEntity) {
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
        StockOutBarScanFragment.openCameraStatic(fragment, position, stockEntity);
    }
}
