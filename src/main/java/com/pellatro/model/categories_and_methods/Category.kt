package com.pellatro.model.categories_and_methods

import com.google.gson.annotations.SerializedName

/**
 * A reading category as the home page and advisor profile show it: a tile with an icon and an
 * optional background image.
 */
data class Category(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("background_url")
    val backgroundUrl: String?
)
