package com.pellatro.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A language an advisor can add to the profile: its code (for example "de") and English name.
 * Serializable so lists of locales travel in Bundles; equal when both fields are.
 */
data class LocaleResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("name_en")
    val nameEn: String
) : Serializable
