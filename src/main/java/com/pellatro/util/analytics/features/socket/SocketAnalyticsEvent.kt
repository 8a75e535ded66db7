package com.pellatro.util.analytics.features.socket

import com.google.gson.annotations.SerializedName
import com.pellatro.util.analytics.common.EventProperty

/**
 * An analytics event the server asks the app to report, as it comes over the chat socket: its
 * name and typed properties.
 */
data class SocketAnalyticsEvent(
    @SerializedName("name")
    val name: String,
    @SerializedName("properties")
    val properties: List<EventProperty> = emptyList()
)
