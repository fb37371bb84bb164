package com.renrobex.mine.ui.auth;

import com.renrobex.base.permission.XOnPermissionsCallBack;

/**
 * Permission callback for camera access.
 */
public final class CameraPermissionCallback implements XOnPermissionsCallBack {

    /** The host Activity. */
    public final WebAuthActivity activity;

    /** Creates a camera permission callback for the given host Activity. */
    public CameraPermissionCallback(WebAuthActivity activity) {
        this.activity = activity;
    }

    /** Continues the auth-flow file picker after camera permission is granted. */
    @Override
    public final void onPermissionGranted() {
        // Opens the capture preview with request code 1002. Its result comes back through
        // WebAuthActivity.onActivityResult.
        WebAuthActivity.launchCapturePreviewFromPermission(activity);
    }
}
