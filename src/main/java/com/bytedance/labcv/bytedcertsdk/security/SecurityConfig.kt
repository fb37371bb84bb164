/*
 * Immutable appId, licence and mode, consumed by SecurityHandler's buildConfig; equality and
 * hashing cover all three fields.
 */
package com.bytedance.labcv.bytedcertsdk.security

class SecurityConfig(val appId: String, val licence: String, val mode: Int) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is SecurityConfig -> return false
            appId != other.appId -> return false
            licence != other.licence -> return false
            mode != other.mode -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + licence.hashCode()
        // mode is added directly, since an Int is its own hash code.
        result = 31 * result + mode
        return result
    }

    override fun toString(): String {
        return "SecurityConfig(appId=$appId, licence=$licence, mode=$mode)"
    }
}
