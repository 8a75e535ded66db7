package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Rates a finished chat or call (chatId names it; for a call back, the callback id) with 1 to 5
 * stars and an optional comment.
 */
data class AddReviewRequest(
    @SerializedName("chat_id")
    val chatId: Long,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("comment")
    val comment: String?
) : Secret()
