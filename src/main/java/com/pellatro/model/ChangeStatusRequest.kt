package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Sets an advisor's online status (1 online, 2 busy, 3 offline).
 */
data class ChangeStatusRequest(
    @SerializedName("status")
    val status: Int
) : Secret()
