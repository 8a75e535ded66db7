/*
 * Holds three image URLs for one variant of a theme; any of them is null when the JSON leaves it
 * out.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Theme(
    @SerializedName("icon_url")
    val iconUrl: String?,

    @SerializedName("background_url")
    val backgroundUrl: String?,

    @SerializedName("image_url")
    val imageUrl: String?
) : Parcelable
