package com.pellatro.model.coupons

import com.google.gson.annotations.SerializedName

/**
 * Notice shown above an advisor's daily coupons. Either text may be absent.
 */
data class Notification(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
)
