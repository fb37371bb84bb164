// Stand-in for XXPermissions (com.hjq.permissions, not served): runs before the system prompt; an
// implementation may explain the permissions first and then call the super method to ask Android.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        XXPermissions.askAndroid(activity, allPermissions, callback);
    }
}
