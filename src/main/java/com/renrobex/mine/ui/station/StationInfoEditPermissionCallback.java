/*
 * Passes a granted location permission back to StationInfoEditActivity, which then opens the map
 * selector.
 */
package com.renrobex.mine.ui.station;

import com.renrobex.base.permission.XOnPermissionsCallBack;

public final class StationInfoEditPermissionCallback implements XOnPermissionsCallBack {
    public final StationInfoEditActivity activity;

    public StationInfoEditPermissionCallback(StationInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        StationInfoEditActivity.onLocationPermissionGranted(this.activity);
    }
}
