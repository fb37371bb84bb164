/*
 * Parcelable pair of video and image strings, read by SybeRoInfo.toJson.
 */
package com.bytedance.labcv.bytedcertsdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EncryptInfo constructor(val video: String, val image: String) : Parcelable
