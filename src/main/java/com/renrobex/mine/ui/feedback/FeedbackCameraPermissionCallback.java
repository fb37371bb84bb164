package com.renrobex.mine.ui.feedback;

import com.renrobex.base.permission.XOnPermissionsCallBack;

/**
 * Runs the feedback photo picker once the camera permission is granted, passing back the
 * request code it was built with.
 */
public final class FeedbackCameraPermissionCallback implements XOnPermissionsCallBack {
    public final FeedbackActivity activity;
    public final int requestCode;

    public FeedbackCameraPermissionCallback(FeedbackActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onPermissionGranted() {
        FeedbackActivity.openPhotoPicker(activity, requestCode);
    }
}
