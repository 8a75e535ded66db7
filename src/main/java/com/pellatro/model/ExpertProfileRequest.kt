/*
 * Asks for the profile of the advisor with expertId.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

data class ExpertProfileRequest(
    @SerializedName("expert_id")
    val expertId: Long
) : Secret()
