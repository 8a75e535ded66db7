package com.pellatro.model.profile

import com.google.gson.annotations.SerializedName

/**
 * The advisor's profile texts in one language. Any text may be absent.
 */
data class DescriptionsResponse(
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("hello")
    val hello: String?,
    @SerializedName("about")
    val about: String?,
    @SerializedName("experience")
    val experience: String?
)
