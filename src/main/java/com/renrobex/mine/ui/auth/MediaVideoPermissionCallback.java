package com.renrobex.mine.ui.auth;

import com.renrobex.base.permission.XOnPermissionsCallBack;

/**
 * Permission callback for READ_MEDIA_VIDEO.
 */
public final class MediaVideoPermissionCallback implements XOnPermissionsCallBack {

    /** The host Activity. */
    public final WebAuthActivity activity;
    /** The MIME type string. */
    public final String mimeType;

    /** Creates a media video permission callback. */
    public MediaVideoPermissionCallback(WebAuthActivity activity, String mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    /** Calls pickVideoByType(mimeType) on the WebAuthActivity. */
    @Override
    public final void onPermissionGranted() {
        WebAuthActivity.pickVideoFromPermission(activity, mimeType);
    }
}
