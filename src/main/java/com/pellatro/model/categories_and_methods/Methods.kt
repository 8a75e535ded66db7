package com.pellatro.model.categories_and_methods

import com.google.gson.annotations.SerializedName

/**
 * A reading method (tarot, astrology...) as the home page and advisor profile show it.
 */
data class Methods(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon_url")
    val iconUrl: String
)
