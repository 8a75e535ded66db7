package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * The callback_review part of a push asking the user to rate a finished call: the call, how long
 * the user was on it (seconds), and the advisor. expertAverageRating is a number as text.
 */
data class CallbackReview(
    @SerializedName("callback_id")
    val callbackId: Long,
    @SerializedName("duration_user")
    val durationUser: Long,
    @SerializedName("expert_name")
    val expertName: String?,
    @SerializedName("expert_avatar")
    val expertAvatar: String?,
    @SerializedName("expert_average_rating")
    val expertAverageRating: String?
)
