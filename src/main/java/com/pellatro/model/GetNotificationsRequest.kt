package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's notifications.
 */
data class GetNotificationsRequest(
    @SerializedName("page")
    val page: Int,
    @SerializedName("per_page")
    val perPage: Int
) : Secret()
