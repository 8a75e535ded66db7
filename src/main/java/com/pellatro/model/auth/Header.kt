/*
 * Carries the sign-up response header's title and its light and dark themes, which Gson parses
 * from JSON.
 */
package com.pellatro.model.auth

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Header(
    @SerializedName("title")
    val title: String,
    @SerializedName("theme")
    val theme: Themes,
) : Parcelable
