/*
 * Connects a permission request to StockOutPicActivity. When permission is granted, it passes the
 * activity, stock entity and position captured at construction to the static
 * StockOutPicActivity.startCamera. When permission is denied, it passes the denied permissions,
 * type and dialog flag to PermissionDenyHandler.showDenyMessage, together with this callback.
 */
package com.renrobex.home.ui.stock;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.entity.stock.StockEntity;

import java.util.List;

/**
 * Forwards a granted permission request to StockOutPicActivity.
 */
public final class StockOutPicPermissionCallback implements XOnPermissionsCallBack {
    public final StockOutPicActivity activity;
    public final StockEntity entity;
    /**
     * The list position is stored alongside the entity and handed back unchanged once permission
     * is granted.
     */
    public final int position;

    public StockOutPicPermissionCallback(StockOutPicActivity activity, StockEntity entity, int position) {
        this.activity = activity;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onPermissionGranted() {
        StockOutPicActivity.startCamera(activity, entity, position);
    }

    @Override
    public void onPermissionDenied(List<String> permissions, String type, boolean showDialog) {
        PermissionDenyHandler.showDenyMessage(this, permissions, type, showDialog);
    }
}
