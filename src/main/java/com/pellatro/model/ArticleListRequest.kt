package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the article list: count articles from offset on.
 */
data class ArticleListRequest(
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("count")
    val count: Int
) : Secret()
