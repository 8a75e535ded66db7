/*
 * Holds one tracker's excluded event names and its super-property flag.
 */
package com.pellatro.util.analytics.common.configs

data class TrackerConfigs(
    val eventNamesToExclude: List<String>,
    val needTrackSuperProperties: Boolean
)
