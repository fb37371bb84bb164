/*
 * Sorts the device's current connection into a NetEnum value, using NetworkCapabilities on Android
 * M and later and NetworkInfo below that. getCurrentNetType separates Wi-Fi from everything else.
 * For a non-Wi-Fi connection it asks TelephonyManager for the radio type and maps it through
 * fromRadioType to a generation bucket, which needs READ_PHONE_STATE. getCurrentNetTypeCompat
 * makes the same checks but never reads the radio type. The class keeps no per-call state, and
 * getInstance returns the shared INSTANCE.
 */
package com.pelvaren.common.net;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;

import java.util.List;

/**
 * Describe:
 * 网络类型的判断
 */
public class NetUtil {

    public static final NetUtil INSTANCE = new NetUtil();

    public final String tag = getClass().getSimpleName();

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final boolean hasInternetCapability(NetworkCapabilities capabilities) {
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * VALIDATED means the system has confirmed working internet access on the network, which is
     * stronger than INTERNET; the two classify methods here check only INTERNET.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasValidatedCapability(NetworkCapabilities capabilities) {
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final boolean hasCellularTransport(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final boolean hasWifiTransport(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Maps a TelephonyManager NETWORK_TYPE_* code to a bucket; for example NETWORK_TYPE_EDGE gives
     * TYPE_2G and NETWORK_TYPE_LTE gives TYPE_4G. Any code not listed, including IWLAN and
     * NETWORK_TYPE_UNKNOWN, yields TYPE_OTHER, and this method never returns TYPE_NONE, TYPE_WIFI
     * or TYPE_MOBILE.
     */
    public final NetEnum fromRadioType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:          //EVDO  电信3G
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return NetEnum.TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:            // CDMA
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetEnum.TYPE_2G;

            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:           // HSPA+  移动3G 联通3G
            case TelephonyManager.NETWORK_TYPE_UMTS:            //WCDMA   联通3G
                return NetEnum.TYPE_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:             // TD-LTE  电信4G
            case 19:                                            // LTE_CA，系统隐藏常量
                return NetEnum.TYPE_4G;

            case TelephonyManager.NETWORK_TYPE_IWLAN:           // iwlan
            default:
                return NetEnum.TYPE_OTHER;
            // A case label placed after default still matches by value, so NR codes return TYPE_5G
            // rather than falling into default.
            case TelephonyManager.NETWORK_TYPE_NR:  //5G
                return NetEnum.TYPE_5G;
        }
    }

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public final NetEnum getTelephonyNetType(Context context) throws SecurityException {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager is reported as TYPE_NONE instead of throwing.
        if (manager == null) {
            return NetEnum.TYPE_NONE;
        }
        // getDataNetworkType reports the data bearer from N on, and earlier releases only offer
        // getNetworkType; if the permission is missing, the SecurityException from this call
        // passes on to the caller.
        return fromRadioType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? manager.getDataNetworkType() : manager.getNetworkType());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void logLinkAddresses(ConnectivityManager connectManager, Network curNetObj) {
        // 获取活动网络连接、包含您所需的地址
        LinkProperties props = connectManager.getLinkProperties(curNetObj);
        // getLinkProperties returns null for a network the system no longer knows, for instance
        // one that dropped after curNetObj was obtained.
        if (props == null) {
            return;
        }
        List<LinkAddress> addressList = props.getLinkAddresses();
        if (!addressList.isEmpty()) {
            for (LinkAddress address : addressList) {
                String ipString = address.getAddress().getHostAddress();
            }
        }
    }

    /**
     * Callers need READ_PHONE_STATE only when the connection is not Wi-Fi, because the Wi-Fi and
     * no-connection answers return before telephony is queried.
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public NetEnum getCurrentNetType(Context context) throws SecurityException {
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network curNetObj = connectManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectManager.getNetworkCapabilities(curNetObj);
            // A missing capabilities object, or one without INTERNET, ends as TYPE_NONE.
            if (capabilities == null || !hasInternetCapability(capabilities)) {
                return NetEnum.TYPE_NONE;
            }
            if (hasWifiTransport(capabilities)) {
                //侦测的wifi
                return NetEnum.TYPE_WIFI;
            }

        } else {
            NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
            // isConnected is false for a network that is still connecting or is suspended, so such
            // a network counts as TYPE_NONE.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return NetEnum.TYPE_NONE;
            }
            if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                return NetEnum.TYPE_WIFI;
            } else {
                return getTelephonyNetType(context);
            }
        }
        // Reached only on M and later for a non-Wi-Fi connection that has INTERNET; any such
        // transport, not only cellular, is classified here by the telephony radio type.
        return getTelephonyNetType(context);
    }

    /**
     * Needs no phone permission: it makes the same checks up to Wi-Fi, but for a non-Wi-Fi
     * connection it only confirms that a TelephonyManager exists and returns TYPE_OTHER, so it
     * never yields TYPE_2G to TYPE_5G.
     */
    public NetEnum getCurrentNetTypeCompat(Context context) {
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network curNetObj = connectManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectManager.getNetworkCapabilities(curNetObj);
            if (capabilities == null || !hasInternetCapability(capabilities)) {
                return NetEnum.TYPE_NONE;
            }
            if (hasWifiTransport(capabilities)) {
                //侦测的wifi
                return NetEnum.TYPE_WIFI;
            } else {
                //侦测的蜂窝移动网络
                @SuppressLint("MissingPermission")
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A device whose TelephonyManager is null is reported as TYPE_NONE even while it
                // has a connection.
                if (manager == null) {
                    return NetEnum.TYPE_NONE;
                }
                return NetEnum.TYPE_OTHER;
            }

        } else {
            NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return NetEnum.TYPE_NONE;
            }
            if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                return NetEnum.TYPE_WIFI;
            } else {
                @SuppressLint("MissingPermission")
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager == null) {
                    return NetEnum.TYPE_NONE;
                }
                return NetEnum.TYPE_OTHER;
            }
        }
    }

    public static NetUtil getInstance() {
        return INSTANCE;
    }
}
