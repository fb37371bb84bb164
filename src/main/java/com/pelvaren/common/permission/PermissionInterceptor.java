package com.pelvaren.common.permission;

import android.app.Activity;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.pelvaren.common.widget.LifecycleAlertDialog;

import java.util.List;

/**
 * 申请权限前先说明用途，用户确认后再向系统申请；没有说明时直接申请
 */
public class PermissionInterceptor implements OnPermissionInterceptor {

    public final String description;

    public PermissionInterceptor(String description) {
        this.description = description;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        if (TextUtils.isEmpty(description)) {
            OnPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
            return;
        }
        new LifecycleAlertDialog.SafeBuilder(activity)
                .setTitle("权限说明")
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton("继续", (di, i) -> OnPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback))
                .setNegativeButton("取消", (di, i) -> callback.onDenied(allPermissions, false))
                .show();
    }
}
