package com.renrobex.mine.ui.auth;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.renrobex.base.permission.XOnPermissionsCallBack;

/**
 * Grants the web page's permission request once camera permission is given.
 */
public final class WebPermissionRequestCallback implements XOnPermissionsCallBack {

    /** The pending web permission request. */
    public final PermissionRequest request;

    /** Creates a wrapper for the given request. */
    public WebPermissionRequestCallback(PermissionRequest request) {
        this.request = request;
    }

    /** Calls the static permission-grant helper on WebAuthChromeClient. */
    @Override
    public final void onPermissionGranted() {
        // Runs only after Android grants CAMERA. Only RESOURCE_VIDEO_CAPTURE is granted, and a
        // request without it is denied.
        WebAuthChromeClient.grantPermissionRequest(request);
    }
}
