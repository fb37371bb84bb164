package com.renrobex.mine.ui.auth;

import com.renrobex.base.permission.XOnPermissionsCallBack;

/**
 * Permission callback for READ_MEDIA_IMAGES.
 *
 * When granted, calls {@code pickImageByType(mimeType)} on WebAuthActivity.
 */
public final class MediaImagePermissionCallback implements XOnPermissionsCallBack {

    /** The host Activity. */
    public final WebAuthActivity activity;
    /** The MIME type string (e.g. "image/*"). */
    public final String mimeType;

    /** Creates a media image permission callback. */
    public MediaImagePermissionCallback(WebAuthActivity activity, String mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    /** Calls pickImageByType(mimeType) on the WebAuthActivity. */
    @Override
    public final void onPermissionGranted() {
        // pickImageByType is private, hence the static helper. Opens the image picker with request
        // code 1001, or answers null when storage is unmounted or the type differs.
        WebAuthActivity.pickImageFromPermission(activity, mimeType);
    }
}
