/*
 * Combines a title's text with its light and dark Themes, parsed from one JSON object.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Title(
    @SerializedName("text")
    val text: String,
    @SerializedName("theme")
    val theme: Themes
) : Parcelable
