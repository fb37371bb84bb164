package com.renrobex.mine.ui.auth;

import com.renrobex.base.permission.XOnPermissionsCallBack;

/**
 * Permission callback for CAMERA when capturing a video via WebAuthActivity.
 *
 * When granted, calls {@code captureVideoByType(mimeType)} on WebAuthActivity.
 */
public final class CameraVideoPermissionCallback implements XOnPermissionsCallBack {

    /** The host Activity. */
    public final WebAuthActivity activity;
    /** The MIME type string (e.g. "video/*"). */
    public final String mimeType;

    /** Creates a camera permission callback for video capture. */
    public CameraVideoPermissionCallback(WebAuthActivity activity, String mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    /** Calls captureVideoByType(mimeType) on the WebAuthActivity. */
    @Override
    public final void onPermissionGranted() {
        WebAuthActivity.captureVideoFromPermission(activity, mimeType);
    }
}
