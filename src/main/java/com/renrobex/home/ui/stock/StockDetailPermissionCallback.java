/*
 * Connects a permission request to StockDetailActivity. When permission is granted, it passes the
 * activity, flag and stock entity it was built with to the static
 * StockDetailActivity.startCameraFrom. When permission is denied, it passes the denied
 * permissions, type and dialog flag to PermissionDenyHandler.showDenyMessage, together with this
 * callback.
 */
package com.renrobex.home.ui.stock;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.entity.stock.StockEntity;

import java.util.List;

/**
 * Forwards a granted permission request to StockDetailActivity.
 */
public final class StockDetailPermissionCallback implements XOnPermissionsCallBack {
    /**
     * These values are fixed in the constructor and forwarded unchanged when permission is
     * granted, so each request with different values needs its own instance.
     */
    public final StockDetailActivity activity;
    public final boolean flag;
    public final StockEntity entity;

    public StockDetailPermissionCallback(StockDetailActivity activity, boolean flag, StockEntity entity) {
        this.activity = activity;
        this.flag = flag;
        this.entity = entity;
    }

    @Override
    public final void onPermissionGranted() {
        StockDetailActivity.startCameraFrom(activity, flag, entity);
    }

    @Override
    public void onPermissionDenied(List<String> permissions, String type, boolean showDialog) {
        PermissionDenyHandler.showDenyMessage(this, permissions, type, showDialog);
    }
}
