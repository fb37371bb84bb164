package com.renrobex.mine.ui.station;

import com.renrobex.base.permission.XOnPermissionsCallBack;

// Continues photo picking on the station page once the permission is granted.
public final class StationPermissionCallback implements XOnPermissionsCallBack {
    /**
     * Holds the activity so the grant can resume picking on it; requestCode is passed through
     * unchanged to pickPhotoFor.
     */
    public final StationImproveActivity activity;
    public final int requestCode;

    public StationPermissionCallback(StationImproveActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onPermissionGranted() {
        StationImproveActivity.pickPhotoFor(activity, requestCode);
    }
}
