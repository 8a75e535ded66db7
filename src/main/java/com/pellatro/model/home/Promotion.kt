/*
 * Carries the text and theme of one promotion, filled by Gson from JSON keys.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key subtitle maps to the property subTitle.
 */
@Parcelize
data class Promotion(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subTitle: String,
    @SerializedName("button_title")
    val buttonTitle: String,
    @SerializedName("theme")
    val theme: Themes
) : Parcelable
