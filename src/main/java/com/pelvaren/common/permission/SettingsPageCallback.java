/*
 * Adapts the XXPermissions settings-page result to OnPermissionsCallBack, forwarding only a grant,
 * through notifyGranted, which ignores a null callback.
 */
package com.pelvaren.common.permission;

import com.hjq.permissions.OnPermissionPageCallback;

public final class SettingsPageCallback implements OnPermissionPageCallback {
    public final PermissionUtils.OnPermissionsCallBack callback;

    public SettingsPageCallback(PermissionUtils.OnPermissionsCallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void onGranted() {
        PermissionUtils.notifyGranted(this.callback);
    }
}
