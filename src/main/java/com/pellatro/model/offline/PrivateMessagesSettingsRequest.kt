package com.pellatro.model.offline

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Reads the private-message settings for this advisor, or changes them when notify is given.
 */
data class PrivateMessagesSettingsRequest(
    @SerializedName("advisor_id")
    val advisorId: Long,
    @SerializedName("notify")
    val notify: Boolean? = null
) : Secret()
