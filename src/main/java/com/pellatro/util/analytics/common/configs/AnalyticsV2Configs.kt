package com.pellatro.util.analytics.common.configs

import com.pellatro.util.analytics.common.AnalyticsConstants.V2.MP.Events as MP
import com.pellatro.util.analytics.common.TrackerType

/**
 * Per-tracker event name lists and whether each tracker sends super properties.
 */
data class AnalyticsV2Configs(
    val trackerEvents: HashMap<TrackerType, List<String>>,
    val needTrackSuperProperties: HashMap<TrackerType, Boolean>
)

/**
 * The configuration used until one comes from the backend: Mixpanel receives every event with the
 * super properties; Facebook skips the operational events (socket, advisor availability, chat
 * ring/answer) and sends no super properties.
 */
fun mockConfigs(): AnalyticsV2Configs = AnalyticsV2Configs(
    trackerEvents = hashMapOf(
        TrackerType.MIXPANEL to emptyList(),
        TrackerType.FACEBOOK to listOf(
            MP.SOCKET_CONNECTED, MP.SOCKET_DISCONNECTED,
            MP.ADVISOR_BECAME_AVAILABLE, MP.ADVISOR_BECAME_UNAVAILABLE,
            MP.ADVISOR_VOICE_BECAME_AVAILABLE, MP.ADVISOR_VOICE_BECAME_UNAVAILABLE,
            MP.ADVISOR_CHAT_BECAME_AVAILABLE, MP.ADVISOR_CHAT_BECAME_UNAVAILABLE,
            MP.CHAT_RING, MP.CHAT_ANSWERED
        )
    ),
    needTrackSuperProperties = hashMapOf(
        TrackerType.MIXPANEL to true,
        TrackerType.FACEBOOK to false
    )
)
