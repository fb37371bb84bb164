/*
 * Permission callback that places a phone call once access is granted, passing the stored text and
 * context to AppHelper.callPhone; on denial it hands the denied list, message and never-ask flag
 * to the shared deny handler along with itself.
 */
package com.renrobex.base;

import android.content.Context;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class PermissionActionCallback implements XOnPermissionsCallBack {

    public final String text;
    public final Context context;

    public PermissionActionCallback(final String text, final Context context) {
        this.text = text;
        this.context = context;
    }

    @Override
    public final void onPermissionGranted() {
        AppHelper.callPhone(text, context);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions, String message, boolean doNotAskAgain) {
        PermissionDenyHandler.showDenyMessage(this, deniedPermissions, message, doNotAskAgain);
    }
}
