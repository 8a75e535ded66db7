package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Asks how many articles are newer than the article with lastId (0: all of them).
 */
data class ArticleCountRequest(
    @SerializedName("last_id")
    val lastId: Long
) : Secret()
