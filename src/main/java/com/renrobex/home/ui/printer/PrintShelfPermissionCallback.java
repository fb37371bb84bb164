/*
 * Receives the permission outcome for the shelf printing screen. A denial passes its list, message
 * and isAlways flag to the shared PermissionDenyHandler, so only the grant path is specific to
 * PrintShelfActivity.
 */
package com.renrobex.home.ui.printer;

import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.permission.PermissionDenyHandler;

import java.util.List;

/**
 * 牌打印页面的权限回调类 保存Activity对象，用于权限获取成功时直接调用Activity方法
 */
public final class PrintShelfPermissionCallback implements XOnPermissionsCallBack {
    public final PrintShelfActivity activity;

    public PrintShelfPermissionCallback(PrintShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        // A grant is forwarded to the saved activity, which then saves the image.
        activity.saveImage();
    }

    @Override
    public void onPermissionDenied(List deniedPermissions, String message, boolean isAlways) {
        // 使用统一的权限拒绝处理类
        PermissionDenyHandler.showDenyMessage(this, deniedPermissions, message, isAlways);
    }
}
