/*
 * Permission callback that starts an asynchronous contacts read once access is granted, forwarding
 * the held context and listener to AppHelper.readContactsAsync so the results reach the caller's
 * listener; denial goes to the same shared deny handler, which receives this callback as its first
 * argument.
 */
package com.renrobex.base;

import android.content.Context;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class ReadContactsPermissionCallback implements XOnPermissionsCallBack {

    public final Context context;
    public final AppHelper.ReadContactsListener listener;

    public ReadContactsPermissionCallback(final Context context,
                                          final AppHelper.ReadContactsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onPermissionGranted() {
        AppHelper.readContactsAsync(context, listener);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions, String message, boolean doNotAskAgain) {
        PermissionDenyHandler.showDenyMessage(this, deniedPermissions, message, doNotAskAgain);
    }
}
