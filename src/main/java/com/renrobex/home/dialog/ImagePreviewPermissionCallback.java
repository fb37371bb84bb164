package com.renrobex.home.dialog;

import com.renrobex.base.permission.XOnPermissionsCallBack;

/**
 * Hands permission grant back to the image preview callback.
 */
public final class ImagePreviewPermissionCallback implements XOnPermissionsCallBack {
    public final ImagePreviewDialog$1 previewCallback;

    public ImagePreviewPermissionCallback(ImagePreviewDialog$1 previewCallback) {
        this.previewCallback = previewCallback;
    }

    @Override
    public final void onGranted() {
        // Runs only on grant; nothing is called if permission is denied.
        ImagePreviewDialog$1.onPermissionGranted(this.previewCallback);
    }
}
