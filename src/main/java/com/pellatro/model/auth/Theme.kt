/*
 * Holds one theme variant's main image and icon URLs; Gson leaves either null when the JSON omits
 * it.
 */
package com.pellatro.model.auth

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Theme(
    @SerializedName("main_image_url")
    val imageUrl: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
): Parcelable
