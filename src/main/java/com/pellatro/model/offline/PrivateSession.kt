package com.pellatro.model.offline

import com.google.gson.annotations.SerializedName

/**
 * A private (offline) message session between the user and an advisor. dateExpire is in Unix
 * seconds.
 */
data class PrivateSession(
    @SerializedName("id")
    val id: Int,
    @SerializedName("advisor_id")
    val advisorId: Long,
    @SerializedName("advisor_name")
    val advisorName: String?,
    @SerializedName("date_expire")
    val dateExpire: Long?
)
