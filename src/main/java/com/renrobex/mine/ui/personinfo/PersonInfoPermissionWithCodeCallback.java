/*
 * Permission callback that stores a request code and, once the permission is granted, passes both
 * the held activity and that code to PersonInfoActivity.launchPhotoCapture.
 */
package com.renrobex.mine.ui.personinfo;

import com.renrobex.base.permission.XOnPermissionsCallBack;

public final class PersonInfoPermissionWithCodeCallback implements XOnPermissionsCallBack {
    public final PersonInfoActivity activity;
    public final int requestCode;

    public PersonInfoPermissionWithCodeCallback(PersonInfoActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onPermissionGranted() {
        PersonInfoActivity.launchPhotoCapture(activity, requestCode);
    }
}
