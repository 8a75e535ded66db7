/*
 * Pairs a feature tip's title with its light and dark theme images, which Gson maps from JSON
 * fields.
 */
package com.pellatro.model.auth

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureTip(
    @SerializedName("title")
    val title: String,
    @SerializedName("theme")
    val theme: Themes,
): Parcelable
