/*
 * Builds the risk-information payload that goes with a security token. Device facts are packed
 * into a JSON object, which is serialised and passed to the native MessageEncryptionTool for
 * AES-256-CBC encryption, and that string result is returned.
 */
package com.bytedance.labcv.bytedcertsdk.utils

import com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool
import org.json.JSONObject

object ParamsUtils {

    const val TAG = "ParamsUtils"
    const val KEY_DEV_TOKEN = "dev_token"
    const val KEY_DEVICE_BRAND = "device_brand"
    const val KEY_DEVICE_PLATFORM = "device_platform"
    const val KEY_DEVICE_TYPE = "device_type"
    const val KEY_OS_VERSION = "os_version"
    const val KEY_USER_AGENT = "user_agent"

    @JvmStatic
    fun generateEncryptRiskInfo(securityToken: String): String {
        val jsonObject = JSONObject()
        jsonObject.put(KEY_DEV_TOKEN,  securityToken)
        jsonObject.put(KEY_DEVICE_PLATFORM,  DeviceUtils.DEVICE_PLATFORM)
        jsonObject.put(KEY_DEVICE_TYPE, DeviceUtils.deviceModel())
        jsonObject.put(KEY_DEVICE_BRAND, DeviceUtils.deviceBrand())
        jsonObject.put(KEY_OS_VERSION, DeviceUtils.osVersion())
        // userAgent can return null; org.json's put removes the key for a null value, so
        // user_agent is then absent from the JSON.
        jsonObject.put(KEY_USER_AGENT, DeviceUtils.userAgent())
        val jsonStr = jsonObject.toString()
        // Logs only the length, not the plaintext.
        BLog.d(TAG, "jsonStr length:${jsonStr.length}")
        return MessageEncryptionTool.native_AES_256_CBC_Encrypt(jsonStr);
    }
}
