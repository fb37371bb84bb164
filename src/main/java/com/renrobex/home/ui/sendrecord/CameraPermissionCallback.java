/*
 * Carries a fragment, a stock entity and a photoOut flag from a camera permission request to its
 * result. When permission is granted, it opens the camera through the fragment's static
 * dispatchOpenCamera with those same values. A denial does nothing.
 */
package com.renrobex.home.ui.sendrecord;

import androidx.annotation.NonNull;

import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.entity.stock.StockEntity;

import java.util.List;

/**
 * 相机权限结果回调
 */
public final class CameraPermissionCallback implements XOnPermissionsCallBack {
    public final StockRecordFailListFragment fragment;
    public final boolean photoOut;
    public final StockEntity entity;

    /**
     * Called from requestCameraPermission, which keeps the flag and entity here until the
     * permission answer arrives.
     */
    public CameraPermissionCallback(StockRecordFailListFragment fragment, boolean photoOut, StockEntity entity) {
        this.fragment = fragment;
        this.photoOut = photoOut;
        this.entity = entity;
    }

    @Override
    public final void onPermissionGranted() {
        StockRecordFailListFragment.dispatchOpenCamera(fragment, photoOut, entity);
    }

    @Override
    public final void onPermissionDenied(@NonNull List<String> denyList, String denyMsg, boolean isPermanent) {
    }
}
