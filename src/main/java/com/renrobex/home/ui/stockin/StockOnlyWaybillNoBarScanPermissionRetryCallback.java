/*
 * Permission callback for a StockOnlyWaybillNoBarScanActivity used to take a photo: a grant calls
 * openCameraForPhoto, and a denial passes this callback, the granted list, the permission and the
 * always-deny flag to PermissionDenyHandler.showDenyMessage.
 */
package com.renrobex.home.ui.stockin;

import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.permission.PermissionDenyHandler;

import java.util.List;

public final class StockOnlyWaybillNoBarScanPermissionRetryCallback implements XOnPermissionsCallBack {

    public final StockOnlyWaybillNoBarScanActivity activity;

    public StockOnlyWaybillNoBarScanPermissionRetryCallback(StockOnlyWaybillNoBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.openCameraForPhoto();
    }

    @Override
    public void onPermissionDenied(List grantedList, String permission, boolean isAlwaysDeny) {
        PermissionDenyHandler.showDenyMessage(this, grantedList, permission, isAlwaysDeny);
    }
}
