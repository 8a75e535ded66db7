/*
 * Pairs a light and a dark Theme, each parsed from its own JSON key.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Themes(
    @SerializedName("light")
    val light: Theme,
    @SerializedName("dark")
    val dark: Theme
) : Parcelable
