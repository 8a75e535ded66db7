package com.pellatro.model.offline

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Reads the private-message settings for this advisor, or changes them when a value is given:
 * notify (the user is told when the advisor is back online), autoreply (the advisor's own setting:
 * users who write while the advisor is away get the prepared private messages).
 */
data class PrivateMessagesSettingsRequest(
    @SerializedName("advisor_id")
    val advisorId: Long,
    @SerializedName("notify")
    val notify: Boolean? = null,
    @SerializedName("autoreply")
    val autoreply: Boolean? = null
) : Secret()
