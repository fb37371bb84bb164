/*
 * Bridges a permission request to the verify screen: once permission is granted it calls
 * VerifyBusinessActivity.startTakePhoto with the stored activity and request code. On denial it
 * passes the denied list, message and permanent flag to PermissionDenyHandler.showDenyMessage,
 * with this callback (not the activity) as the first argument.
 */
package com.renrobex.mine.ui.verify;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class VerifyPermissionCallback implements XOnPermissionsCallBack {

    /**
     * Kept with the request code so that the grant callback, which takes no arguments, still knows
     * which screen to start from and which code to use.
     */
    public final VerifyBusinessActivity activity;
    public final int requestCode;

    public VerifyPermissionCallback(VerifyBusinessActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onPermissionDenied(List denyList, String denyMsg, boolean isPermanent) {
        PermissionDenyHandler.showDenyMessage(this, denyList, denyMsg, isPermanent);
    }

    @Override
    public final void onPermissionGranted() {
        VerifyBusinessActivity.startTakePhoto(activity, requestCode);
    }
}
