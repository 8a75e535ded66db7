package com.pellatro.util.analytics.common.configs

import com.pellatro.util.analytics.common.TrackerType

/**
 * Per-tracker event name lists and whether each tracker sends super properties.
 */
data class AnalyticsV2Configs(
    val trackerEvents: HashMap<TrackerType, List<String>>,
    val needTrackSuperProperties: HashMap<TrackerType, Boolean>
)
