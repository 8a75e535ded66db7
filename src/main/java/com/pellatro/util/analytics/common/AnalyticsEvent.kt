package com.pellatro.util.analytics.common

/**
 * One analytics event as the trackers receive it. name is a var because trackers map it to their
 * own spelling in transformEvent; params may be null for an event that carries no properties.
 */
data class AnalyticsEvent(
    var name: String,
    val params: Map<String, Any?>?
)
