/*
 * Reports device and package facts for request parameters and derives a per-install device id.
 * getDeviceId computes the id once, writes it to shared preferences and caches it in deviceUuid.
 * Later calls in the same process return the cached value, and calls after a restart read the
 * stored copy instead of recomputing it.
 */
package com.bytedance.labcv.bytedcertsdk.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID

object DeviceUtils {

    const val DEVICE_PLATFORM = "android"

    /**
     * In-memory copy of the id; stays null until getDeviceId first runs.
     */
    private var deviceUuid: UUID? = null
    @JvmStatic
    fun deviceBrand(): String = Build.BRAND

    @JvmStatic
    fun deviceModel(): String = Build.MODEL

    /**
     * Reads the version of the package that owns the given context; a missing versionName yields
     * an empty string.
     */
    @JvmStatic
    fun getSDKVersionName(context: Context): String {
        val pinfo: PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        return pinfo.versionName ?: ""
    }

    /**
     * Returns the version code as a decimal string; PackageInfoCompat folds the major version into
     * the upper 32 bits of the long.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSDKVersionCode(context: Context): String {
        val pinfo: PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(pinfo).toString()
    }

    @JvmStatic
    fun osVersion(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun userAgent(): String? {
        return System.getProperty("http.agent")
    }

    @JvmStatic
    fun getDeviceId(context: Context): String {
        if (deviceUuid == null) {
            synchronized(DeviceUtils::class.java) {
                // Checked again inside the lock so that two threads passing the first test
                // together do not both derive and store an id.
                if (deviceUuid == null) {
                    val prefs: SharedPreferences = context.getSharedPreferences(
                        "device_id.xml",
                        Context.MODE_PRIVATE
                    )
                    // A stored id takes priority over recomputing, which keeps the value the same
                    // across restarts.
                    val id: String? = prefs.getString("device_id", null)
                    if (id != null) {
                        // 使用以前id
                        deviceUuid = UUID.fromString(id)
                    } else {
                        val androidId = Settings.System.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                        try {
                            // The same ANDROID_ID always hashes to the same name-based UUID. When
                            // it equals the fixed value compared here, a random UUID is used
                            // instead, and only the stored copy keeps that one stable.
                            deviceUuid = if ("9774d56d682e549c" != androidId) {
                                UUID.nameUUIDFromBytes(
                                    androidId.toByteArray( charset("utf8") )
                                )
                            } else {
                                UUID.randomUUID()
                            }
                        } catch (e: UnsupportedEncodingException) {
                            throw RuntimeException(e)
                        }
                        // 写入
                        prefs.edit().putString("device_id", deviceUuid.toString()).commit()
                    }
                }
            }
        }
        // On every path deviceUuid is set by this point, so the returned string is a UUID.
        return deviceUuid.toString()

    }

}
