/*
 * Receives the permission outcome for the print settings screen. A grant calls the static
 * PrintSettingActivity.dispatchShareShelfImage with the held activity. A denial passes the denied
 * list, message and isAlways flag to the shared PermissionDenyHandler.
 */
package com.renrobex.home.ui.printer;

import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.permission.PermissionDenyHandler;

import java.util.List;

/**
 * 打印设置页面的权限回调类 保存Activity对象，用于权限获取成功时直接调用Activity方法
 */
public final class PrintSettingPermissionCallback implements XOnPermissionsCallBack {
    public final PrintSettingActivity activity;

    public PrintSettingPermissionCallback(PrintSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        PrintSettingActivity.dispatchShareShelfImage(activity);
    }

    @Override
    public void onPermissionDenied(List deniedPermissions, String message, boolean isAlways) {
        // 使用统一的权限拒绝处理类
        PermissionDenyHandler.showDenyMessage(this, deniedPermissions, message, isAlways);
    }
}
