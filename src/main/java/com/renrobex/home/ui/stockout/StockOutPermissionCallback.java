/*
 * Camera-permission callback for StockOutInputFragment. A grant opens that fragment's camera with
 * the photo count and stock record captured at construction. A denial passes the callback itself,
 * with the permission list, message and cancel flag, to PermissionDenyHandler to show the deny
 * message.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.entity.stock.StockEntity;

import java.util.List;

public final class StockOutPermissionCallback implements XOnPermissionsCallBack {
    public final StockOutInputFragment fragment;
    public final int showPhotoCount;
    public final StockEntity stockEntity;

    public StockOutPermissionCallback(StockOutInputFragment fragment, int showPhotoCount, StockEntity stockEntity) {
        this.fragment = fragment;
        this.showPhotoCount = showPhotoCount;
        this.stockEntity = stockEntity;
    }

    @Override
    public void onPermissionDenied(List list, String message, boolean cancel) {
        PermissionDenyHandler.showDenyMessage(this, list, message, cancel);
    }

    @Override
    public final void onPermissionGranted() {
        fragment.launchCamera(showPhotoCount, stockEntity);
    }
}
