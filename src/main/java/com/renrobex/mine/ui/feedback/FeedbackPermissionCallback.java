/*
 * Relays the read media images permission result for the feedback screen: a grant opens the image
 * picker through FeedbackActivity.openTakePhoto, and a denial goes to PermissionDenyHandler.
 */
package com.renrobex.mine.ui.feedback;

import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.permission.PermissionDenyHandler;

import java.util.List;

public final class FeedbackPermissionCallback implements XOnPermissionsCallBack {
    public final FeedbackActivity activity;

    public FeedbackPermissionCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(List denyList, String denyMsg, boolean isPermanent) {
        PermissionDenyHandler.showDenyMessage(this, denyList, denyMsg, isPermanent);
    }

    @Override
    public final void onGranted() {
        // The picker's result comes back to FeedbackActivity.onActivityResult with request code 2.
        FeedbackActivity.openTakePhoto(this.activity);
    }
}
