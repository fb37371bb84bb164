package com.renrobex.mine.ui.verify;

import com.renrobex.base.permission.XOnPermissionsCallBack;

/**
 * 相册权限获取后，为同一个图片位置打开相册选择
 */
public final class MediaPermissionCallback implements XOnPermissionsCallBack {

    public final VerifyBusinessActivity activity;
    public final int requestCode;

    public MediaPermissionCallback(VerifyBusinessActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onPermissionGranted() {
        VerifyBusinessActivity.startPhotoPicker(activity, requestCode);
    }
}
