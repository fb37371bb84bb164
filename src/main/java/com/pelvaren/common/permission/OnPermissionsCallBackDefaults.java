package com.pelvaren.common.permission;

import java.util.List;

/**
 * 权限结果的默认分发：全部授予走 onGranted，否则走 onDenied
 */
public final class OnPermissionsCallBackDefaults {

    public static void onPermissionResult(PermissionUtils.OnPermissionsCallBack callBack, List<String> permissions,
                                          String message, boolean isGranted) {
        if (isGranted) {
            callBack.onGranted();
        } else {
            callBack.onDenied(permissions, message, false);
        }
    }
}
