package com.renrobex.mine.ui.auth;

import com.renrobex.base.permission.XOnPermissionsCallBack;

/**
 * Permission callback for CAMERA when capturing an image via WebAuthActivity.
 *
 * When granted, calls {@code captureImageByType(mimeType)} on WebAuthActivity.
 */
public final class CameraImagePermissionCallback implements XOnPermissionsCallBack {

    /** The host Activity. */
    public final WebAuthActivity activity;
    /** The MIME type string (e.g. "image/*"). */
    public final String mimeType;

    /** Creates a camera permission callback for image capture. */
    public CameraImagePermissionCallback(WebAuthActivity activity, String mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    /** Calls captureImageByType(mimeType) on the WebAuthActivity. */
    @Override
    public final void onPermissionGranted() {
        WebAuthActivity.captureImageFromPermission(activity, mimeType);
    }
}
