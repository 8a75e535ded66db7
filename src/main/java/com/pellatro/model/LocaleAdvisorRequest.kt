package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * An advisor's profile texts in one extra language, given by its code. Removing a locale needs
 * only the code; the texts are left out while null.
 */
data class LocaleAdvisorRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("hello")
    val hello: String? = null,
    @SerializedName("about")
    val about: String? = null,
    @SerializedName("experience")
    val experience: String? = null
) : Secret()
