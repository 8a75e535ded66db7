package com.pellatro.model.offline

import com.google.gson.annotations.SerializedName

/**
 * Whether the user is notified when the advisor comes back online.
 */
data class PrivateMessagesSettingsResponse(
    @SerializedName("notify")
    val notify: Boolean
)
