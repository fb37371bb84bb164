/*
 * Connects a runtime permission request to BaseStockActivity. When permission is granted, it
 * passes the activity, flag and stock entity it received at construction to the static
 * BaseStockActivity.launchCameraFor. When permission is denied, it passes the denied permissions,
 * type and dialog flag to PermissionDenyHandler.showDenyMessage, together with this callback.
 */
package com.renrobex.home.ui.stock;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.entity.stock.StockEntity;

import java.util.List;

/**
 * Forwards a granted permission request to BaseStockActivity.
 */
public final class BaseStockPermissionCallback implements XOnPermissionsCallBack {
    /**
     * These values are set once in the constructor and passed on unchanged when permission is
     * granted, so each request with different values needs its own callback instance.
     */
    public final BaseStockActivity activity;
    public final boolean flag;
    public final StockEntity entity;

    public BaseStockPermissionCallback(BaseStockActivity activity, boolean flag, StockEntity entity) {
        this.activity = activity;
        this.flag = flag;
        this.entity = entity;
    }

    @Override
    public final void onPermissionGranted() {
        BaseStockActivity.launchCameraFor(activity, flag, entity);
    }

    @Override
    public void onPermissionDenied(List<String> permissions, String type, boolean showDialog) {
        PermissionDenyHandler.showDenyMessage(this, permissions, type, showDialog);
    }
}
