/*
 * Passes a granted permission back to StationImproveActivity. On grant it asks the activity to
 * take a photo for the row position captured when the callback was built.
 */
package com.renrobex.mine.ui.station;

import com.renrobex.base.permission.XOnPermissionsCallBack;

public final class StationImprovePermissionCallback implements XOnPermissionsCallBack {
    public final StationImproveActivity activity;
    public final int position;

    public StationImprovePermissionCallback(StationImproveActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onPermissionGranted() {
        StationImproveActivity.takePhotoFor(this.activity, this.position);
    }
}
