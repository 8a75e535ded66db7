package com.pellatro.domain

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Body of save-random-call-option: whether the advisor takes random calls, next to the
 * credentials every request carries.
 */
data class RandomCallEnableRequest(
    @SerializedName("enabled")
    val enabled: Boolean
) : Secret()
