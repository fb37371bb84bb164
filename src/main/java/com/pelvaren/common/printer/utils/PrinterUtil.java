/*
 * Keeps the default Bluetooth printer (name, address and integer type) in the private
 * SharedPreferences file "print". It rebuilds that device from the stored values and checks
 * whether the device is still among the adapter's bonded devices. The three keys are always
 * written together by saveDefaultDeviceWithCommit, either synchronously with commit or
 * asynchronously through applyEditor. The action and extra strings are shared constants that this
 * class does not read itself.
 */
package com.pelvaren.common.printer.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelvaren.common.bluetooth.data.BtBaseDevice;
import com.pelvaren.common.bluetooth.data.BtDevice;
import com.pelvaren.common.bluetooth.utils.BluetoothUtils;

import java.util.List;

public class PrinterUtil {
    public static final String PREFS_NAME = "print";

    /**
     * These three keys are written as a set by saveDefaultDeviceWithCommit.
     */
    public static final String KEY_DEFAULT_DEVICE_ADDRESS = "default_bluetooth_device_address";
    public static final String KEY_DEFAULT_DEVICE_NAME = "default_bluetooth_device_name";
    public static final String KEY_DEFAULT_DEVICE_TYPE = "default_bluetooth_device_type";

    public static final String ACTION_PRINT_TEST = "action_print_test";
    public static final String ACTION_PRINT_TEST_TWO = "action_print_test_two";
    public static final String ACTION_PRINT = "action_print";
    public static final String ACTION_PRINT_TICKET = "action_print_ticket";
    public static final String ACTION_PRINT_BITMAP = "action_print_bitmap";
    public static final String ACTION_PRINT_PAINTING = "action_print_painting";
    public static final String EXTRA_PRINT = "print_extra";

    // 获取默认打印设备的蓝牙 Mac 地址
    public static String getDefaultDeviceAddress(Context context) {
        // A null context gives null, while a stored value that is absent gives "". Callers must
        // treat both as "no default", as isDefaultDeviceAvailable does with TextUtils.isEmpty.
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DEFAULT_DEVICE_ADDRESS, "");
    }

    // 获取默认打印设备的蓝牙名称
    public static String getDefaultDeviceName(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DEFAULT_DEVICE_NAME, "");
    }

    /**
     * 获取默认配对的打印设备
     *
     * @param context 上下文对象
     * @return 默认打印设备，如果未设置则返回null
     */
    @Nullable
    public static BtBaseDevice getDefaultDevice(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Only the name key decides whether a default exists. The fallbacks "N/A", "" and type 1
        // apply only if the address or type key is missing while the name is present.
        if (!preferences.contains(KEY_DEFAULT_DEVICE_NAME)) {
            return null;
        }

        BtBaseDevice device = new BtBaseDevice();
        device.setName(preferences.getString(KEY_DEFAULT_DEVICE_NAME, "N/A"));
        device.setAddress(preferences.getString(KEY_DEFAULT_DEVICE_ADDRESS, ""));
        device.setType(preferences.getInt(KEY_DEFAULT_DEVICE_TYPE, 1));
        return device;
    }

    /*
     * 是否包含打印设备
     */
    public static boolean isDefaultDeviceAvailable(Context context, BluetoothAdapter adapter) throws IllegalAccessException {
        // The checks run in order: adapter enabled, stored address non-empty, then the permission.
        // So the exception is thrown only when the adapter is on and a default address is set.
        if (!BluetoothUtils.isAdapterEnabled(adapter)) {
            return false;
        }
        String defaultAddress = getDefaultDeviceAddress(context);
        if (TextUtils.isEmpty(defaultAddress)) {
            return false;
        }
        if (BluetoothUtils.isAndroid12OrLater()) {
            // From Android 12 on, a missing BLUETOOTH_CONNECT grant throws the checked
            // IllegalAccessException instead of returning false. Callers must catch it to tell the
            // two cases apart.
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                throw new IllegalAccessException("需要 BLUETOOTH_CONNECT 权限");
            }
        }

        List<BtDevice> devices = BluetoothUtils.getBondedDeviceList(context, adapter, false);
        if (devices.isEmpty()) {
            return false;
        }
        // Addresses are compared with String.equals, so the stored text must match getAddress
        // exactly, including letter case.
        for (BtDevice device : devices) {
            if (device.getAddress().equals(defaultAddress)) {
                return true;
            }
        }
        return false;
    }

    /**
     * apply writes to memory at once and to disk in the background, and it reports no failure.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void saveDefaultDevice(Context context, String deviceName, String deviceAddress, @IntRange(from = 1) int type) {
        // This path always passes commit = true, so the caller's thread waits for the disk write.
        saveDefaultDeviceWithCommit(context, deviceName, deviceAddress, type, true);
    }

    /**
     * 保存默认设备，commit 为 true 时同步提交，否则异步 apply
     */
    public static void saveDefaultDeviceWithCommit(Context context, String deviceName, @NonNull String deviceAddress, @IntRange(from = 1) int type, boolean commit) {
        // A null context silently skips the save.
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_DEFAULT_DEVICE_NAME, deviceName);
        editor.putString(KEY_DEFAULT_DEVICE_ADDRESS, deviceAddress);
        editor.putInt(KEY_DEFAULT_DEVICE_TYPE, type);
        if (commit) {
            // The boolean result of commit is ignored, so a failed write goes unnoticed here.
            editor.commit();
        } else {
            applyEditor(editor);
        }
    }
}
