/*
 * Routes the outcome of a permission request for the image preview dialog. A grant calls the
 * dialog's startDownload, and a denial passes the denied list, message and permanence flag to
 * PermissionDenyHandler to show a message.
 */
package com.renrobex.home.dialog;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

/**
 * Hands permission grant back to the image preview dialog, which then downloads the image.
 */
public final class ImagePreviewPermissionCallback implements XOnPermissionsCallBack {
    public final ImagePreviewDialog previewDialog;

    public ImagePreviewPermissionCallback(ImagePreviewDialog previewDialog) {
        this.previewDialog = previewDialog;
    }

    @Override
    public final void onPermissionGranted() {
        previewDialog.startDownload();
    }

    @Override
    public void onPermissionDenied(List<String> denyList, String denyMsg, boolean isPermanent) {
        PermissionDenyHandler.showDenyMessage(this, denyList, denyMsg, isPermanent);
    }
}
