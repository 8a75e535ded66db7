/*
 * Holds a process-wide singleton that fans each event or identify call out to a map of trackers
 * keyed by TrackerType. By default that map holds the AppsFlyer and Firebase trackers. Events go
 * to every tracker, or only to the types the caller names.
 */
package com.pellatro.util.analytics.common

import com.pellatro.util.analytics.common.identify.EmptyIdentify
import com.pellatro.util.analytics.common.identify.IdentifyBehaviour
import com.pellatro.util.analytics.common.trackers.AppsflyerTracker
import com.pellatro.util.analytics.common.trackers.FirebaseTracker

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class Analytics private constructor(
        private val trackers:
        Map<TrackerType, AbstractTracker<AnalyticsEvent>>)
    : IdentifyBehaviour {

    companion object {

        private var instance: Analytics? = null

        @JvmStatic
        @JvmOverloads
        fun getInstance(map: Map<TrackerType, AbstractTracker<AnalyticsEvent>>? = null): Analytics {
            // The default map is built on every call, but only the first call's map is kept,
            // because later calls return the existing instance and ignore their argument.
            val trackers = map ?: mutableMapOf(
                    TrackerType.APPS_FLYER to AppsflyerTracker(EmptyIdentify()),
                    TrackerType.GOOGLE_ANALYTICS to FirebaseTracker(EmptyIdentify()))

            if (instance == null) {
                instance = Analytics(trackers)
            }
            return instance!!
        }
    }

    override fun identify(id: String) {
        trackers.values.forEach { it.identify(id) }
    }

    fun trackEvent(event: AnalyticsEvent) {
        trackers.values.forEach { it.trackEvent(event) }
    }

    fun trackEvent(event: AnalyticsEvent, vararg type: TrackerType) {
        // A requested type that has no entry in the map is skipped without error.
        type.forEach { trackers[it]?.trackEvent(event) }
    }

}
