package com.bytedance.labcv.bytedcertsdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.labcv.bytedcertsdk.callback.PermissionCallback;

/**
 * SDK 内的权限申请：已有权限直接 allow，否则发起申请并在 onRequestPermissionsResult 中回调
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 0x1024;
    private static PermissionCallback pendingCallback;

    public static boolean checkHasPermission(Activity activity, String[] permissions) {
        if (permissions == null) {
            permissions = new String[]{Manifest.permission.CAMERA};
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 活体检测需要相机权限
     */
    public static void checkPermissionAndStartSybeRo(Activity activity, PermissionCallback callback) {
        checkPermissionAndStart(activity, new String[]{Manifest.permission.CAMERA}, callback);
    }

    public static void checkPermissionAndStart(Activity activity, String[] permissions, PermissionCallback callback) {
        if (checkHasPermission(activity, permissions)) {
            callback.allow();
            return;
        }
        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingCallback == null) return;
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.allow();
        } else {
            callback.deny();
        }
    }
}
