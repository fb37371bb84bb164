/*
 * Static accessors for device identifiers and build properties, read fresh from Android system
 * services, Settings or Build on every call. Several log their result under TAG when Log.isPrint
 * is set, while getSystemInfo logs its report regardless of that flag. The telephony readers
 * absorb exceptions and return an empty string. The Wi-Fi reader lets any failure propagate to the
 * caller.
 */
package com.pelvaren.custom.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.custom.common.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AndroidUtils {
    public static final String TAG = "AndroidUtils";
    public static final String MAC_ADDRESS_PATH = "/sys/class/net/eth0/address";

    /**
     * Reads Settings.Secure.ANDROID_ID through the context's content resolver and returns it as
     * given, with no null handling.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (Log.isPrint)
            Log.i(TAG, "ANDROID_ID ：" + id);
        return id;
    }

    /**
     * 设备的品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 设备的型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * android系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDefaultMacAddress() {
        return null;
    }

    public static String getUptime() {
        // Time since boot, sleep included, in whole seconds. Hours do not wrap and neither part is
        // zero-padded, so 3725 seconds gives "1:2".
        long ut = SystemClock.elapsedRealtime() / 1000;
        int h = (int) ((ut / 3600));
        int m = (int) ((ut / 60) % 60);
        if (Log.isPrint)
            Log.i(TAG, h + ":" + m);
        return h + ":" + m;
    }


    public static final String getImei(Context context) {

        String ret = "";
        // Any exception goes to handleThrowable and leaves the empty string, for example a
        // SecurityException when the phone-state permission is missing or a null service. A null
        // id is also mapped to "".
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ret = telephonyManager.getDeviceId();
            if (ret == null) {
                ret = "";
            }

        } catch (Exception e) {
            CompatUtils.handleThrowable(e);
        }

        return ret;
    }

    public static String getImsi(Context context) {
        String ret = "";
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Same pattern as getImei: both a null id and an exception end in "".
            ret = telephonyManager.getSubscriberId();

            if (ret == null) {
                ret = "";
            }

        } catch (Exception e) {
            CompatUtils.handleThrowable(e);
        }

        return ret;
    }

    /**
     * 读取WIFI 的 macAddress
     */
    public static String getWifiMacAddress(Context context) {
        // No null checks: a missing service or missing connection info throws to the caller. The
        // MAC string is returned as the platform reports it.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mac = info.getMacAddress();
        if (Log.isPrint)
            Log.i(TAG, "WIFI MAC：" + mac);
        return mac;
    }

    /***
     * 取得系统信息并打印到日志.
     */
    public static String getSystemInfo() {
        Date d = new Date(System.currentTimeMillis());
        // The header timestamp uses the default locale and time zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder builder = new StringBuilder();
        String date = f.format(d);
        builder.append("_______  系统信息  ").append(date).append(" ______________");

        // Each line is a label padded to a common width followed by a Build field; the divider
        // lines only group the fields.
        builder.append("\nID                 :").append(android.os.Build.ID);
        builder.append("\nBRAND              :").append(android.os.Build.BRAND);
        builder.append("\nMODEL              :").append(android.os.Build.MODEL);
        builder.append("\nRELEASE            :").append(android.os.Build.VERSION.RELEASE);
        builder.append("\nAPI                :").append(android.os.Build.VERSION.SDK_INT);
        builder.append("\nSDK                :").append(android.os.Build.VERSION.SDK);
        builder.append("\n_______ OTHER _______");
        builder.append("\nBOARD              :").append(android.os.Build.BOARD);
        builder.append("\nPRODUCT            :").append(android.os.Build.PRODUCT);
        builder.append("\nDEVICE             :").append(android.os.Build.DEVICE);
        builder.append("\nFINGERPRINT        :").append(android.os.Build.FINGERPRINT);
        builder.append("\nHOST               :").append(android.os.Build.HOST);
        builder.append("\nTAGS               :").append(android.os.Build.TAGS);
        builder.append("\nTYPE               :").append(android.os.Build.TYPE);
        builder.append("\nTIME               :").append(android.os.Build.TIME);
        builder.append("\nINCREMENTAL        :").append(android.os.Build.VERSION.INCREMENTAL);
        builder.append("\n_______ CUPCAKE-3 _______");
        builder.append("\nDISPLAY            :").append(android.os.Build.DISPLAY);
        builder.append("\n_______ DONUT-4 _______");
        builder.append("\nSDK_INT            :").append(android.os.Build.VERSION.SDK_INT);
        builder.append("\nMANUFACTURER       :").append(android.os.Build.MANUFACTURER);
        builder.append("\nBOOTLOADER         :").append(android.os.Build.BOOTLOADER);
        builder.append("\nCPU_ABI            :").append(android.os.Build.CPU_ABI);
        builder.append("\nCPU_ABI2           :").append(android.os.Build.CPU_ABI2);
        builder.append("\nHARDWARE           :").append(android.os.Build.HARDWARE);

        builder.append("\nUNKNOWN            :").append(android.os.Build.UNKNOWN);
        builder.append("\nCODENAME           :").append(android.os.Build.VERSION.CODENAME);

        builder.append("\n_______ GINGERBREAD-9 _______");
        builder.append("\nSERIAL             :").append(android.os.Build.SERIAL);

        String content = builder.toString();
        // Logged regardless of Log.isPrint, unlike the other getters here.
        Log.i(TAG, content);
        return content;
    }

    @Deprecated
    public static String getMacAddress(Context context) {
        return getWifiMacAddress(context);
    }
}
