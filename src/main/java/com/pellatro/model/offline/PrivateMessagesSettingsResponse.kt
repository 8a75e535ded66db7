package com.pellatro.model.offline

import com.google.gson.annotations.SerializedName

/**
 * Whether the user is notified when the advisor comes back online, and whether the advisor's
 * auto-reply (the prepared private messages) is on.
 */
data class PrivateMessagesSettingsResponse(
    @SerializedName("notify")
    val notify: Boolean,
    @SerializedName("autoreply")
    val autoreply: Boolean
)
