package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Reports that the user opened an article.
 */
data class ArticleViewRequest(
    @SerializedName("article_id")
    val articleId: Long
) : Secret()
