/*
 * Wraps an EncryptInfo for parcel transfer; toJson builds a new JSONObject on each call, nesting
 * the video and image strings under an "info" key.
 */
package com.bytedance.labcv.bytedcertsdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.json.JSONObject

@Parcelize
data class SybeRoInfo constructor(val info: EncryptInfo) : Parcelable {
    fun toJson(): JSONObject {
        val infoJson = JSONObject()
        infoJson.put("video", info.video)
        infoJson.put("image", info.image)

        val faceLiveinfoJson = JSONObject()
        faceLiveinfoJson.put("info", infoJson)

        return faceLiveinfoJson

    }
}
