/*
 * Relays the storage permission result for the customer support screen: a grant calls
 * CustomerSupportActivity.onPermissionGranted to save the QR image, and a denial is passed to
 * PermissionDenyHandler with the denied list, message and permanent flag.
 */
package com.renrobex.mine.ui.feedback;

import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.permission.PermissionDenyHandler;

import java.util.List;

public final class CustomerSupportPermissionCallback implements XOnPermissionsCallBack {
    /**
     * The activity whose QR image is saved once the permission is granted.
     */
    public final CustomerSupportActivity activity;

    public CustomerSupportPermissionCallback(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(List denyList, String denyMsg, boolean isPermanent) {
        PermissionDenyHandler.showDenyMessage(this, denyList, denyMsg, isPermanent);
    }

    @Override
    public final void onGranted() {
        CustomerSupportActivity.onPermissionGranted(this.activity);
    }
}
