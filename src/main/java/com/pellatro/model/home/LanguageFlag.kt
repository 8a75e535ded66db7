/*
 * Pairs a locale code with its flag code and flag image URL, filled by Gson from snake_case JSON
 * keys.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguageFlag(
    @SerializedName("locale_code")
    val localeCode: String,
    @SerializedName("flag_code")
    val flagCode: String,
    @SerializedName("flag_url")
    val flagUrl: String
) : Parcelable
