/*
 * Adapts the common library's permission callback to methods with this project's names. Its
 * default onGranted and onDenied forward to onPermissionGranted and onPermissionDenied, which do
 * nothing unless an implementer overrides them.
 */
package com.renrobex.base.permission;

import androidx.annotation.NonNull;

import java.util.List;

public interface XOnPermissionsCallBack extends com.pelvaren.common.permission.PermissionUtils.OnPermissionsCallBack {

    /**
     * 允许权限
     */
    default void onPermissionGranted() {
    }

    @Override
    default void onGranted() {
        onPermissionGranted();
    }

    @Override
    default void onDenied(@NonNull List<String> apply, String deniedMessage, boolean refused) {
        onPermissionDenied(apply, deniedMessage, refused);
    }

    /**
     * 拒绝权限
     *
     * @param denyList    被拒绝的权限
     * @param denyMsg     拒绝信息
     * @param isPermanent 不再询问
     */
    default void onPermissionDenied(@NonNull List<String> denyList, String denyMsg, boolean isPermanent) {
    }
}
