/*
 * Permission callback that, once the permission is granted, starts photo taking on the held
 * PersonInfoActivity through its static launchTakePhoto helper.
 */
package com.renrobex.mine.ui.personinfo;

import com.renrobex.base.permission.XOnPermissionsCallBack;

public final class PersonInfoPermissionCallback implements XOnPermissionsCallBack {
    public final PersonInfoActivity activity;

    public PersonInfoPermissionCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        PersonInfoActivity.launchTakePhoto(activity);
    }
}
