/*
 * Checks and requests Android runtime permissions, explains each request with Chinese description
 * text, and remembers per permission in SharedPreferences whether it has been denied before.
 * checkAndRequestPermissions counts the granted permissions. For a permission already recorded as
 * denied, it either shows a denied reminder leading to the permission settings or reports failure.
 * Otherwise it shows a rationale dialog built by buildPermissionMessage and, on confirmation, goes
 * through requestPermissions, which asks via XXPermissions and records every denied permission.
 * requestPermissionsWithRationale runs the same check but requests through ActivityCompat with a
 * request code and reports through its boolean return. Below API 23 both treat permissions as
 * granted.
 */
package com.renrobex.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renrobex.base.ToasterHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 权限请求类
 */
@Deprecated
public class PermissionUtils {
    /**
     * TAG also names the SharedPreferences file read and written by saveRequestedState and
     * isFirstRequest, so renaming the class changes which stored flags are found.
     */
    public static final String TAG = PermissionUtils.class.getSimpleName();

    public static final String cameraPermissionDesc = "摄像头权限\n用于扫描快递面单，手动拍摄底单等";
    public static final String storageWritePermissionDesc = "存储权限\n用于临时保存单号数据、分享二维码等";
    public static final String storageReadPermissionDesc = "存储权限\n用于访问相册，上传认证材料照片以进行身份认证";
    public static final String callPhonePermissionDesc = "电话权限\n用于根据录入的号码或应用内点击客户手机号进行通话";
    public static final String locationPermissionDesc = "定位权限\n用于获取驿站位置、获取定位模版、检索打印设备等";
    public static final String contactsPermissionDesc = "通讯录权限\n用于快速填写客户信息";
    public static final String recordAudioPermissionDesc = "麦克风权限\n用于语音录入手机号码、虚拟号等面单数据";

    // 权限对应的描述信息映射
    public static Map<String, String> permissionDescriptions = new HashMap<String, String>() {{
        put(Manifest.permission.CAMERA, cameraPermissionDesc);
        put(Manifest.permission.WRITE_EXTERNAL_STORAGE, storageWritePermissionDesc);
        put(Manifest.permission.READ_EXTERNAL_STORAGE, storageReadPermissionDesc);
        put(Manifest.permission.CALL_PHONE, callPhonePermissionDesc);
        put(Manifest.permission.ACCESS_FINE_LOCATION, locationPermissionDesc);
        // Fine and coarse location share one text, so a request for both yields that text once,
        // because buildPermissionMessage gathers descriptions into a set.
        put(Manifest.permission.ACCESS_COARSE_LOCATION, locationPermissionDesc);
        put(Manifest.permission.READ_CONTACTS, contactsPermissionDesc);
        put(Manifest.permission.RECORD_AUDIO, recordAudioPermissionDesc);
    }};

    /**
     * 构建权限信息描述
     */
    public static String buildPermissionMessage(String[] permissions) {
        // Null or empty input gives null, and callers treat an empty message as "no rationale
        // dialog".
        if (permissions == null || permissions.length == 0) {
            return null;
        }

        // The HashSet drops duplicate texts but keeps no order, so the lines of the joined message
        // need not follow the order of the array.
        Set<String> descriptions = new HashSet<>();
        for (String permission : permissions) {
            String description = permissionDescriptions.get(permission);
            if (!TextUtils.isEmpty(description)) {
                descriptions.add(description);
            }
        }

        // Example: {CAMERA, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION} gives two lines joined
        // by "\n". A permission missing from the map adds nothing, and if none match the result is
        // null rather than "".
        return descriptions.isEmpty() ? null : String.join("\n", descriptions);
    }

    /**
     * 保存权限请求状态
     */
    public static void saveRequestedState(Context context, String permission, boolean isFirstTime) {
        // The flag is stored under the permission name itself, and within this class it is written
        // only with false, after a denial.
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(permission, isFirstTime).apply();
    }

    /**
     * 是否第一次请求权限
     */
    public static boolean isFirstRequest(Context context, String permission) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // The default true makes any permission that has never been stored count as a first
        // request.
        return prefs.getBoolean(permission, true);
    }

    /**
     * 请求权限列表，根据请求结果, 并回调结果信息
     */
    public static void requestPermissions(@NonNull final Context context, boolean isJump2Settings, @NonNull final String[] permissions, final OnPermissionsListener onPermissionsListener) {
        // A null context returns without any callback, so the listener is never told a result.
        if (context == null) {
            return;
        }

        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // The listener hears true only when every requested permission is granted.
                        // A partial grant reports nothing from this method.
                        if (all && onPermissionsListener != null) {
                            onPermissionsListener.onResult(true);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // Marking each denied permission makes later checks by
                        // checkAndRequestPermissions or requestPermissionsWithRationale treat it
                        // as denied before, instead of as a first request.
                        for (String permission : permissions) {
                            saveRequestedState(context, permission, false);
                        }

                        // In the settings branch the listener is never called, with neither true
                        // nor false, whatever the user picks in the dialog.
                        if (isJump2Settings) {
                            new PermissionReminderDialog(
                                    context,
                                    PermissionReminderDialog.ReminderType.PERMISSION_DENIED,
                                    getPermissionMessage(permissions.toArray(new String[0]))
                            ).showWithListener(isConfirmed -> openSettingsIfConfirmed(context, permissions, isConfirmed));
                        } else if (onPermissionsListener != null) {
                            onPermissionsListener.onResult(false);
                            ToasterHelper.showError("权限被拒绝");
                        }
                    }

                    // 用户确认后跳转权限设置页
                    public void openSettingsIfConfirmed(Context context, List permissions, boolean confirmed) {
                        if (confirmed) {
                            // Opens the settings page for the whole list of permissions denied in
                            // this request.
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }

    /**
     * 检查权限列表，根据检查结果，跳转设置, 并回调结果信息
     */
    public static void checkAndRequestPermissions(
            @NonNull final Context context,
            @NonNull final String[] permissions,
            boolean isJump2Settings,
            final OnPermissionsListener onPermissionsListener) {
        // Invalid input returns silently, without calling the listener.
        if (context == null || permissions == null || permissions.length == 0) {
            return;
        }

        // 如果系统版本不支持动态权限，直接执行操作
        if (!isRuntimePermissionSupported()) {
            if (onPermissionsListener != null) {
                onPermissionsListener.onResult(true);
            }
            return;
        }


        // Compared with permissions.length below to decide whether every permission is already
        // granted.
        int grantedCount = 0;

        // The loop stops at the first ungranted permission that was denied before. Example:
        // [CAMERA granted, RECORD_AUDIO denied earlier] gives grantedCount 1, then a denied dialog
        // for RECORD_AUDIO alone and a return.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedCount++;
            } else if (!isFirstRequest(context, permission)) {
                if (isJump2Settings) {
                    new PermissionReminderDialog(
                            context,
                            PermissionReminderDialog.ReminderType.PERMISSION_DENIED,
                            buildPermissionMessage(new String[]{permission})
                    ).showWithListener(isConfirmed -> openSettingsIfConfirmed(context, permission, isConfirmed));
                } else if (onPermissionsListener != null) {
                    onPermissionsListener.onResult(false);
                    ToasterHelper.showError("权限被拒绝");
                }
                // Returning here means at most one denied dialog is shown, and permissions later
                // in the array are not checked.
                return;
            }
        }

        // 所有权限均已授权, 结束执行
        if (grantedCount == permissions.length) {
            if (onPermissionsListener != null) {
                onPermissionsListener.onResult(true);
            }
            return;
        }

        // 部分权限未授予, 展示提示框
        final String reminderMessage = buildPermissionMessage(permissions);
        if (TextUtils.isEmpty(reminderMessage)) {
            requestPermissions(context, isJump2Settings, permissions, onPermissionsListener);
            return;
        }
        // If the dialog is cancelled, no request is made and the listener is not called.
        new PermissionReminderDialog(context, reminderMessage)
                .showWithListener(isConfirmed -> requestIfConfirmed(context, isJump2Settings, permissions, onPermissionsListener, isConfirmed));
    }

    /**
     * 当未授权时，展示权限说明弹窗, 等待用户确认后请求权限
     */
    public static boolean requestPermissionsWithRationale(
            @NonNull final Activity stub, @Nullable final String rationale,
            @NonNull final String[] permissions,
            @IntRange(from = 0) final int requestCode
    ) {
        // 如果系统版本不支持动态权限，直接执行操作
        if (!isRuntimePermissionSupported()) {
            // The return value is true on every path except the one for a permission that was
            // denied before. There, no request is made, and the caller must handle it.
            return true;
        }

        // An empty rationale skips both the dialog and the denied-before check.
        if (TextUtils.isEmpty(rationale)) {
            ActivityCompat.requestPermissions(stub, permissions, requestCode);
            return true;
        }

        // This method never writes the first-request flags. They change only through
        // requestPermissions' denial handling.
        int grantedCount = 0;

        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(stub, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedCount++;
            } else if (!isFirstRequest(stub, permission)) {
                return false;
            }
        }

        // 所有权限均已授权, 直接请求并结束执行
        if (grantedCount == permissions.length) {
            // Requesting even when all are granted still sends a result for requestCode to the
            // Activity's permission result callback.
            ActivityCompat.requestPermissions(stub, permissions, requestCode);
            return true;
        }

        // 部分权限未授予, 展示提示框
        new PermissionReminderDialog(stub, rationale)
                .showWithListener(isConfirmed -> requestPermissionsIfAllowed(stub, permissions, requestCode, isConfirmed));
        // True also covers the deferred case: the request is made only after confirmation, and a
        // cancel means no request and no result callback.
        return true;
    }

    public static void requestPermissionsIfAllowed(Activity stub, String[] permissions, int requestCode, boolean isConfirmed) {
        // Skips the request if the dialog was answered after the Activity started finishing.
        if (isConfirmed && stub != null && !stub.isFinishing()) {
            ActivityCompat.requestPermissions(stub, permissions, requestCode);
        }
    }

    /**
     * 当未授权时，展示权限说明弹窗, 等待用户确认后请求权限，并检查权限列表，根据检查结果，跳转设置, 并回调结果信息
     */
    public static void requestPermissionsOrJump(@NonNull final Context context, @NonNull final String[] permissions, final OnPermissionsListener onPermissionsListener) {
        // Passing true sends previously denied permissions to the settings dialog instead of
        // reporting false to the listener.
        checkAndRequestPermissions(context, permissions, true, onPermissionsListener);
    }

    // 权限请求结果回调
    public interface OnPermissionsListener {
        /**
         * The listener gets true when every permission is granted, or below API 23. It gets false
         * only on denial when settings jumping is off.
         */
        void onResult(boolean success);
    }

    public static void openSettingsIfConfirmed(Context context, String permission, boolean confirmed) {
        if (confirmed) {
            // Opens the settings page for a single permission, used by checkAndRequestPermissions'
            // denied-before branch.
            XXPermissions.startPermissionActivity(context, permission);
        }
    }

    public static void requestIfConfirmed(Context context, boolean isJump2Settings, String[] permissions, OnPermissionsListener listener, boolean confirmed) {
        if (confirmed) {
            requestPermissions(context, isJump2Settings, permissions, listener);
        }
    }

    public static boolean isRuntimePermissionSupported() {
        // Runtime permissions apply from API 23 (M). Below that, install-time grants are treated
        // as success.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static String getPermissionMessage(String[] permissions) {
        return buildPermissionMessage(permissions);
    }
}
