package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * An entry of the article list: the article's id (for article-view), its title, a short text, a
 * picture, the page it is read on and when it was published (epoch seconds).
 */
data class News(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("date")
    val date: Long
)
