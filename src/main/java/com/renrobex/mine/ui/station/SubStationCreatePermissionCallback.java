/*
 * Passes a granted location permission back to SubStationCreateActivity, which then opens the map
 * selector.
 */
package com.renrobex.mine.ui.station;

import com.renrobex.base.permission.XOnPermissionsCallBack;

public final class SubStationCreatePermissionCallback implements XOnPermissionsCallBack {
    public final SubStationCreateActivity activity;

    public SubStationCreatePermissionCallback(SubStationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        SubStationCreateActivity.onLocationPermissionGranted(this.activity);
    }
}
