package com.bytedance.labcv.bytedcertsdk.callback;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {
    void allow();

    void deny();
}
