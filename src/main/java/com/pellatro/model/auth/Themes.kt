/*
 * Groups a light and a dark Theme, which Gson reads from the "light" and "dark" keys.
 */
package com.pellatro.model.auth

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Themes(
    @SerializedName("light")
    val light: Theme,
    @SerializedName("dark")
    val dark: Theme,
): Parcelable
