/*
 * Wraps the XXPermissions library behind a small callback interface. The public request methods
 * all funnel into requestPermissionsWithDescription. It skips empty requests, reports success at
 * once below API 23, and otherwise picks an interceptor description before requestWithCallback
 * starts the request. A denial goes straight to OnPermissionsCallBack.onDenied with a label-based
 * message, unless the setting dialog is enabled and the user chose not to be asked again. In that
 * case a dialog offers the system permission page, whose later grant returns through
 * SettingsPageCallback.
 */
package com.pelvaren.common.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.pelvaren.common.widget.LifecycleAlertDialog;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {

    public static final PermissionsDescriptionHandle descriptionHandle = (context, msg) -> {
        if ("相机权限".equals(msg)) {
            return "用于扫描快递面单，手动拍摄底单等";
        } else if ("存储权限".equals(msg)) {
            return "用于保存单号数据、分享二维码、访问相册等";
        } else if ("电话权限".equals(msg)) {
            return "用于根据录入的号码或应用内点击客户手机号进行通话";
        } else if ("定位权限".equals(msg)) {
            return "用于获取驿站位置、获取定位模版、检索打印设备等";
        } else if ("通讯录权限".equals(msg)) {
            return "用于快速填写客户信息";
        } else if ("麦克风权限".equals(msg)) {
            return "用于语音录入手机号码、虚拟号等面单数据";
        } else {
            return "";
        }
    };

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Passes a null description, so the interceptor text is derived from the permissions
     * themselves.
     */
    public static void requestPermissionsWithSetting(@NonNull final Context context,
                                                     @NonNull final String[] permissions,
                                                     boolean showSettingDialog,
                                                     final OnPermissionsCallBack onPermissionsListener) {
        requestPermissionsWithDescription(context, permissions, null, showSettingDialog, onPermissionsListener);
    }

    /**
     * Default entry point, with the settings dialog enabled for permanent denials.
     */
    public static void requestPermissions(@NonNull final Context context,
                                          @NonNull final String[] permissions,
                                          final OnPermissionsCallBack onPermissionsListener) {
        requestPermissionsWithSetting(context, permissions, true, onPermissionsListener);
    }


    public static void requestPermissionsWithDescription(@NonNull final Context context,
                                                         @NonNull final String[] permissions,
                                                         @Nullable String description,
                                                         boolean showSettingDialog,
                                                         final OnPermissionsCallBack onPermissionsListener) {
        // An empty array returns without calling the callback at all, so a caller waiting for
        // onGranted or onDenied gets neither.
        if (permissions.length == 0) {
            return;
        }

        // Android 6.0 以上才进行动态权限申请
        if (!isRuntimePermissionSupported()) {
            // 表示申请成功
            notifyGranted(onPermissionsListener);
            return;
        }

        // A null or empty description falls back to getPermissionDescription, which can itself
        // return null when no permission has a known description; that null goes to
        // PermissionInterceptor as it is.
        if (TextUtils.isEmpty(description)) {
            requestWithCallback(context, showSettingDialog, permissions, new PermissionInterceptor(getPermissionDescription(permissions)), onPermissionsListener);
        } else {
            requestWithCallback(context, showSettingDialog, permissions, new PermissionInterceptor(description), onPermissionsListener);
        }
    }

    /**
     * The callback may be null, and every use of it below is guarded.
     */
    public static void requestWithCallback(@NonNull final Context context,
                                           boolean showSettingDialog,
                                           @NonNull final String[] permissions,
                                           @Nullable OnPermissionInterceptor interceptor,
                                           final OnPermissionsCallBack callback) {
        XXPermissions.with(context)
                .permission(permissions)
                .interceptor(interceptor)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // A partial grant reports nothing from this method; onGranted fires only
                        // when every requested permission was granted.
                        if (allGranted) {
                            // 表示申请成功
                            if (callback != null) {
                                callback.onGranted();
                            }
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // 勾选了不再询问时弹框引导去设置页，否则直接回调拒绝
                        if (showSettingDialog) {
                            if (doNotAskAgain) {
                                // In this branch onDenied is never called; the caller hears back
                                // only if the user grants from the settings page.
                                PermissionUtils.showSettingDialog(context, permissions, callback);
                            } else {
                                if (callback != null) {
                                    // The message is the denied permissions' joined labels
                                    // followed by a fixed suffix; when no label resolves, the
                                    // generic fallback word stands in.
                                    CompatUtils.runSafely(() -> callback.onDenied(permissions, describeDeniedPermissions(context, permissions) + "被拒绝!", doNotAskAgain));
                                }
                            }
                        } else {
                            if (callback != null) {
                                CompatUtils.runSafely(() -> callback.onDenied(permissions, describeDeniedPermissions(context, permissions) + "被拒绝!", doNotAskAgain));
                            }
                        }
                    }
                });
    }

    /**
     * Compares the lengths first, then the characters from last to first, and returns true exactly
     * when the strings are equal, as String.equals would; both arguments must be non-null.
     */
    public static boolean isSamePermission(@NonNull String permission1, @NonNull String permission2) {
        int length = permission1.length();
        if (length != permission2.length()) {
            return false;
        } else {
            for (int i = length - 1; i >= 0; --i) {
                if (permission1.charAt(i) != permission2.charAt(i)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Uses a fixed generic word when the context is null or no label resolves, so an empty label
     * list never reaches joinHints from here.
     */
    public static String getDeniedPermissionText(Context context, List<String> permissionList) {
        if (context == null) {
            return "权限";
        } else {
            List<String> permissionLabels = PermissionNameConvert.getPermissionLabels(context, permissionList);
            return !permissionLabels.isEmpty() ? PermissionNameConvert.joinHints(context, permissionLabels) : "权限";
        }
    }

    public static void showGotoSettingDialog(Context context, List<String> deniedPermissionList, OnPermissionsCallBack onPermissionsCallBack) {
        // Nothing is shown when the context is null or CommonHelper.isActivityAlive reports it not
        // alive; the callback is then never invoked. The deny button only dismisses the dialog and
        // does not notify the callback either.
        if (context != null && CommonHelper.isActivityAlive(context)) {
            LifecycleAlertDialog.SafeBuilder builder = new LifecycleAlertDialog.SafeBuilder(context);
            builder.setTitle("需要开启权限")
                    .setMessage("请在“应用设置>权限”中手动开启" + getDeniedPermissionText(context, deniedPermissionList))
                    .setPositiveButton(R.string.common_permission_goto_setting_page, (di, i) -> {
                        di.dismiss();
                        Activity activity = CommonHelper.getActivity(context);
                        // Without a live activity the settings page still opens, but with no
                        // SettingsPageCallback, so a grant made there is not reported to the
                        // caller.
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            XXPermissions.startPermissionActivity(context, deniedPermissionList);
                        } else {
                            XXPermissions.startPermissionActivity(activity, deniedPermissionList, new SettingsPageCallback(onPermissionsCallBack));
                        }
                    }).setNegativeButton(R.string.common_permission_denied, (di, i) -> di.dismiss()).show();
        }
    }

    /**
     * @param permissions 权限集合
     * @return 如果不存在已知权限/权限描述，则返回 null
     */
    public static String getPermissionDescription(final String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return null;
        }
        // The set drops descriptions shared by several permissions; the joined text then follows
        // HashSet iteration order, not input order.
        Set<String> permissionDescriptionSet = new HashSet<>();
        for (String permission : permissions) {
            String descriptionString = PermissionDescription.descriptionMap.get(permission);
            if (!TextUtils.isEmpty(descriptionString)) {
                permissionDescriptionSet.add(descriptionString);
            }
        }
        if (permissionDescriptionSet.isEmpty()) {
            return null;
        }
        return String.join("\n", permissionDescriptionSet);
    }

    /**
     * Alias of getDeniedPermissionText, used to build denial messages.
     */
    public static String describeDeniedPermissions(Context context, List<String> permissions) {
        return getDeniedPermissionText(context, permissions);
    }

    /**
     * Alias of showGotoSettingDialog, reached when the user chose not to be asked again.
     */
    public static void showSettingDialog(Context context, List<String> permissions, OnPermissionsCallBack callback) {
        showGotoSettingDialog(context, permissions, callback);
    }

    /**
     * Ignores a null callback; used by the pre-API-23 shortcut and by SettingsPageCallback.
     */
    public static void notifyGranted(OnPermissionsCallBack callback) {
        if (callback == null) {
            return;
        }

        callback.onGranted();
    }

    /**
     * Result listener for the request methods. Only onGranted must be implemented; onDenied
     * defaults to doing nothing, so a caller that does not override it hears nothing on denial.
     */
    public interface OnPermissionsCallBack {
        // 允许
        public void onGranted();

        // 被拒接
        default void onDenied(@NonNull List<String> apply, String deniedMessage, boolean refused) {
        }

        // 授权结果
        default void onPermissionResult(List<String> permissions, String message, boolean isGranted) {
            // The default passes this callback and the arguments to OnPermissionsCallBackDefaults.
            OnPermissionsCallBackDefaults.onPermissionResult(this, permissions, message, isGranted);
        }
    }

}
