/*
 * Static helpers that check whether location and Bluetooth are on, look up the adapter, check or
 * request Bluetooth runtime permissions, list bonded devices and ask the user to turn Bluetooth
 * on. The permission rules split at API 31 (S). From there on, listing bonded devices and the
 * enable prompt first go through PermissionUtils.requestPermissions for BLUETOOTH_CONNECT and
 * carry on inside its onGranted callback, while older releases run the same step directly. Those
 * methods hand their result to a listener instead of returning it. filterBondedDevices is the
 * shared step that turns the platform's bonded set into BtDevice objects.
 */
package com.pelvaren.common.bluetooth.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.content.ContextCompat;

import com.pelvaren.common.bluetooth.data.BtDevice;
import com.pelvaren.common.permission.PermissionUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class BluetoothUtils {
    /**
     * Request code that requestEnableBluetoothForResult passes to startActivityForResult; it is a
     * mutable public static, so onActivityResult should compare against this field rather than a
     * copied literal.
     */
    public static int ENABLE_REQUEST_CODE = 6;

    // 蓝牙设备分类常量
    public static final int TARGET_DEVICE_CLASS = 1664;

    /**
     * Receives a BLUETOOTH_CONNECT denial from both requestEnableBluetooth variants; doNotAskAgain
     * carries the isNeverAsk flag reported by PermissionUtils.
     */
    public interface OnPermissionsDenyCallBack {
        void onPermissionDenied(@NonNull String permission, String denyMsg, boolean doNotAskAgain);
    }

    /**
     * Used by requestScanPermissions, which reports code -1 when the adapter is off or null.
     */
    public interface OnErrorCallback {
        void onError(int errorCode, @Nullable String errorMsg);
    }

    /**
     * 判断是否开启位置信息
     */
    public static boolean isLocationEnabled(@NonNull Context context) {
        // LocationManager.isLocationEnabled only exists from API 28 (P), so older releases fall
        // back to reading the secure setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm != null && lm.isLocationEnabled();
        } else {
            return isLocationModeOn(context);
        }
    }

    /**
     * 判断是否开启位置信息，Android 9以下
     */
    public static boolean isLocationModeOn(@NonNull Context context) {
        int locationMode;

        try {
            locationMode = Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE
            );
            // Any mode other than LOCATION_MODE_OFF, for example sensors-only or battery-saving,
            // counts as enabled.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException ignored) {
            return false;
        }
    }

    /**
     * The lint suppression covers the BluetoothDevice getters below, which need BLUETOOTH_CONNECT
     * on API 31+; callers must already hold it, as getBondedDeviceList checks and getBondedDevices
     * requests.
     */
    @SuppressLint("MissingPermission")
    public static List<BtDevice> filterBondedDevices(Set<BluetoothDevice> bondedDevices, boolean isTarget) {
        // Always returns a new list; a null or empty input set gives an empty list, not null.
        List<BtDevice> target = new ArrayList<>();

        if (bondedDevices != null && !bondedDevices.isEmpty()) {
            for (BluetoothDevice device : bondedDevices) {
                // 12 is BluetoothDevice.BOND_BONDED, so devices that are only bonding or not
                // bonded are skipped.
                if (device.getBondState() == 12) {
                    // With isTarget false every bonded device passes; with isTarget true only
                    // devices whose class equals TARGET_DEVICE_CLASS are kept.
                    if (!isTarget || device.getBluetoothClass().getDeviceClass() == TARGET_DEVICE_CLASS) {
                        // 设备绑定状态为 BOND_BONDED = 12
                        BtDevice btDevice = new BtDevice(device, 0, device.getName(), device.getAddress(), device.getType());
                        btDevice.setBondState(device.getBondState());
                        target.add(btDevice);
                    }
                }
            }
        }

        return target;
    }

    /**
     * On success ok is true and the list is non-null but possibly empty; on failure ok is false,
     * the list is null and errMessage carries the reason.
     */
    public interface OnGetBondedDevicesListener {
        void onResult(boolean ok, @Nullable List<BtDevice> bondedDevices, @Nullable String errMessage);
    }

    public static BluetoothAdapter getDefaultAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 获取蓝牙配对设备列表
     */
    public static void queryBondedDevices(@NonNull Context context, @NonNull BluetoothAdapter adapter,
                                          @NonNull OnGetBondedDevicesListener callback) {
        // Passes isTarget false, so every bonded device is returned, not only the target class.
        getBondedDevices(context, adapter, false, callback);
    }

    @Nullable
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        // Returns null for a null context or when the system has no BluetoothManager, so callers
        // must null-check the result.
        if (context == null)
            return null;

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    /**
     * 判断是否支持低功耗蓝牙
     */
    public static boolean hasBleFeature(Context context) {
        //noinspection RedundantIfStatement
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断蓝牙是否开启
     */
    public static boolean isBluetoothEnabled(Context context) {
        if (context == null) return false;

        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter(context);
        return isAdapterEnabled(bluetoothAdapter);
    }

    public static boolean isAdapterEnabled(BluetoothAdapter adapter) {
        // A null adapter counts as disabled, so the possibly-null result of getBluetoothAdapter
        // can be passed straight in.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Synchronous variant that never asks for permission. It returns an empty list when the
     * adapter is null, or on API 31+ when the context is null or BLUETOOTH_CONNECT is not granted,
     * so an empty result does not prove there are no bonded devices.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static List<BtDevice> getBondedDeviceList(Context context, @Nullable BluetoothAdapter adapter, boolean isTarget) {
        if (adapter == null) {
            return Collections.emptyList();
        }
        if (isAndroid12OrLater() && (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            return Collections.emptyList();
        }

        // Reached only with BLUETOOTH_CONNECT granted or below API 31, where bonded-device access
        // needs no runtime grant.
        Set<BluetoothDevice> bleDevices = adapter.getBondedDevices();
        return filterBondedDevices(bleDevices, isTarget);
    }

    /**
     * 获取已配对的蓝牙设备列表
     *
     * @param context   请传入Activity上下文，而不是Application对象
     * @param adapter   蓝牙适配器
     * @param isTarget  是否只查询目标设备分类的设备
     * @param callback  获取结果回调
     */
    @SuppressLint("MissingPermission")
    public static void getBondedDevices(Context context, @Nullable BluetoothAdapter adapter, boolean isTarget, @NonNull OnGetBondedDevicesListener callback) {
        // Checks run in a fixed order: adapter present, adapter on, then permission. The first
        // failure reports ok=false with its message and stops, so no permission request is made
        // while Bluetooth is off.
        if (adapter == null) {
            callback.onResult(false, null, "未获取到蓝牙适配器!");
            return;
        }

        if (!isAdapterEnabled(adapter)) {
            callback.onResult(false, null, "蓝牙未开启!");
            return;
        }

        // On API 31+ the bonded set is read only inside onGranted, so the listener fires once the
        // permission outcome is known, not necessarily before this method returns.
        if (isAndroid12OrLater()) {
            PermissionUtils.requestPermissions(context, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new PermissionUtils.OnPermissionsCallBack() {
                @Override
                public void onGranted() {
                    List<BtDevice> devList = filterBondedDevices(adapter.getBondedDevices(), isTarget);
                    callback.onResult(true, devList, null);
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, String denyMsg, boolean isNeverAsk) {
                    // The denial text from PermissionUtils becomes errMessage; the never-ask flag
                    // is not passed on.
                    callback.onResult(false, null, denyMsg);
                }
            });
        } else {
            // Below API 31 no runtime permission guards the bonded list, so the result is
            // delivered before this method returns.
            List<BtDevice> devList = filterBondedDevices(adapter.getBondedDevices(), isTarget);
            callback.onResult(true, devList, null);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Always false below API 31; && short-circuits there before the permission check runs.
     */
    public static boolean hasBluetoothScanPermission(Context context) {
        //noinspection AndroidLintNewApi SDK_INT检查已涵盖API级别检查
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) &&
                hasPermission(context, Manifest.permission.BLUETOOTH_SCAN);
    }

    public static boolean hasBluetoothConnectPermission(Context context) {
        //noinspection AndroidLintNewApi SDK_INT检查已涵盖API级别检查
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) &&
                hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * 判断是否已经获得蓝牙扫描所需的所有权限（android 12+ BLUETOOTH_SCAN, BLUETOOTH_CONNECT, 或 ACCESS_FINE_LOCATION）
     */
    public static boolean hasBluetoothPermissions(Context context) {
        // On API 31+ both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted and location is not
        // checked; on older releases fine location alone decides.
        if (isAndroid12OrLater()) {
            //noinspection AndroidLintNewApi SDK_INT检查已涵盖API级别检查
            return hasBluetoothScanPermission(context) && hasBluetoothConnectPermission(context);
        }

        return hasLocationPermission(context);
    }

    /**
     * 打开蓝牙设置
     */
    public static void openBluetoothSettings(Activity activity) {
        if (activity == null) return;

        // Starts the settings screen without waiting for a result, so nothing here reports whether
        // the user turned Bluetooth on.
        activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /**
     * 请求开启蓝牙开关
     *
     * @param context      请传入Activity上下文
     * @param launcher     启动器，请提前实现好Activity Result回调
     * @param denyCallBack 申请权限被拒绝回调
     */
    public static void requestEnableBluetooth(Context context, ActivityResultLauncher<Intent> launcher, @Nullable OnPermissionsDenyCallBack denyCallBack) {
        // A null context or launcher returns silently without calling denyCallBack.
        if (context == null || launcher == null) return;

        // From API 31, starting ACTION_REQUEST_ENABLE requires BLUETOOTH_CONNECT, so the launch
        // waits for that grant.
        if (isAndroid12OrLater()) {
            PermissionUtils.requestPermissions(context, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new PermissionUtils.OnPermissionsCallBack() {
                @Override
                public void onGranted() {
                    @SuppressWarnings("deprecation")
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The user's answer arrives in the ActivityResult callback registered with the
                    // launcher, not in this class.
                    launcher.launch(intent);
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, String denyMsg, boolean isNeverAsk) {
                    // A denial is reported only when a callback was supplied; the permission named
                    // is always BLUETOOTH_CONNECT.
                    if (denyCallBack != null) {
                        denyCallBack.onPermissionDenied(Manifest.permission.BLUETOOTH_CONNECT, denyMsg, isNeverAsk);
                    }
                }
            });
        } else {
            @SuppressWarnings("deprecation")
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            launcher.launch(intent);
        }
    }

    /**
     * 请求开启蓝牙开关
     *
     * @param activity     请传入Activity上下文
     * @param denyCallBack 申请权限被拒绝回调
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    public static void requestEnableBluetoothForResult(ComponentActivity activity, @Nullable OnPermissionsDenyCallBack denyCallBack) {
        if (activity == null) {
            return;
        }

        // Built once before the branch, so the granted callback and the pre-API-31 path launch the
        // same intent.
        final Intent intentEnableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (isAndroid12OrLater()) {
            PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new PermissionUtils.OnPermissionsCallBack() {
                @Override
                public void onGranted() {
                    // The outcome reaches the activity's onActivityResult with
                    // ENABLE_REQUEST_CODE; startActivityForResult is deprecated, hence the
                    // suppression on this method.
                    activity.startActivityForResult(intentEnableBluetooth, ENABLE_REQUEST_CODE);
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, String denyMsg, boolean isNeverAsk) {
                    if (denyCallBack != null) {
                        denyCallBack.onPermissionDenied(Manifest.permission.BLUETOOTH_CONNECT, denyMsg, isNeverAsk);
                    }
                }
            });
        } else {
            activity.startActivityForResult(intentEnableBluetooth, ENABLE_REQUEST_CODE);
        }
    }

    /**
     * 申请蓝牙扫描权限
     *
     * @param context  请传入Activity上下文
     * @param callback 系统申请权限回调
     */
    public static void requestScanPermissions(@NonNull Context context, BluetoothAdapter adapter, @Nullable PermissionUtils.OnPermissionsCallBack callback, @Nullable OnErrorCallback errCallback) {
        // 判断蓝牙开关是否开启
        if (!isAdapterEnabled(adapter)) {
            // An off or null adapter reports -1 and returns before any permission request, so the
            // permission callback is never invoked.
            if (errCallback != null) {
                errCallback.onError(-1, "蓝牙未开启");
            }
            return;
        }

        // API 31+ asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT together; older releases ask for
        // ACCESS_FINE_LOCATION, which BLE scan results need there.
        if (isAndroid12OrLater()) {
            PermissionUtils.requestPermissions(context, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, new PermissionUtils.OnPermissionsCallBack() {
                @Override
                public void onGranted() {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, String denyMsg, boolean isNeverAsk) {
                    if (callback != null) {
                        CompatUtils.runSafely(() -> callback.onDenied(permissions, denyMsg, isNeverAsk));
                    }
                }
            });
        } else {
            PermissionUtils.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionUtils.OnPermissionsCallBack() {
                @Override
                public void onGranted() {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, String denyMsg, boolean isNeverAsk) {
                    if (callback != null) {
                        CompatUtils.runSafely(() -> callback.onDenied(permissions, denyMsg, isNeverAsk));
                    }
                }
            });
        }
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Serves throughout as the API 31 (S) switch for the newer Bluetooth runtime permissions; the
     * annotation lets lint accept S-only calls inside its true branch.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
    public static boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
