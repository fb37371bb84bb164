/*
 * Turns a permission denial into an error toast carrying the given message, but only when the
 * denial is not permanent.
 */
package com.renrobex.base.permission;

import androidx.annotation.NonNull;

import com.renrobex.base.ToasterHelper;

import java.util.List;

public final class PermissionDenyHandler {
    /**
     * 非永久拒绝时显示拒绝的信息
     */
    public static void showDenyMessage(XOnPermissionsCallBack xOnPermissionsCallBack, @NonNull List denyList, String denyMsg, boolean isPermanent) {
        if (!isPermanent) {
            ToasterHelper.showError(denyMsg);
        }
    }
}
