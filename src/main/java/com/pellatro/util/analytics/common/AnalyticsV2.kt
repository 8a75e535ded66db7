/*
 * Injects a singleton that holds Mixpanel and Facebook trackers and forwards identify, timing and
 * tracking calls to each of them. setUp should run first, so that each tracker receives its own
 * event list and super-properties flag from AnalyticsV2Configs. Whether a tracker acts on an event
 * is then up to that tracker.
 */
package com.pellatro.util.analytics.common

import android.app.Application

import com.pellatro.util.analytics.common.configs.AnalyticsV2Configs
import com.pellatro.util.analytics.common.configs.TrackerConfigs
import com.pellatro.util.analytics.common.identify.EmptyIdentify
import com.pellatro.util.analytics.common.identify.IdentifyBehaviour
import com.pellatro.util.analytics.common.identify.MPIdentify
import com.pellatro.util.analytics.common.trackers.FacebookTracker
import com.pellatro.util.analytics.common.trackers.MixpanelTracker

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsV2 @Inject constructor(val application: Application,
                                      superPropertiesHelper: SuperPropertiesHelper) : IdentifyBehaviour {

    /**
     * Mixpanel is built with MPIdentify and Facebook with EmptyIdentify, so a single identify call
     * reaches both through their own behaviours.
     */
    private val trackers: MutableMap<TrackerType, AbstractTracker<AnalyticsEvent>> = mutableMapOf(
            TrackerType.MIXPANEL to MixpanelTracker(application, superPropertiesHelper, MPIdentify()),
            TrackerType.FACEBOOK to FacebookTracker(EmptyIdentify()))

    override fun identify(id: String) {
        trackers.values.forEach { it.identify(id) }
    }

    fun setUp(configs: AnalyticsV2Configs) {
        trackers.forEach { (t, u) ->
            val eventList = configs.trackerEvents[t] ?: emptyList()
            val needTrackSAProperties = configs.needTrackSuperProperties[t] == true
            u.setUp(TrackerConfigs(eventList, needTrackSAProperties))
        }
    }

    fun timeTrack(event: AnalyticsEvent) {
        trackers.values.forEach { it.timeTrack(event) }
    }

    fun trackEvent(event: AnalyticsEvent) {
        trackers.values.forEach { it.trackEvent(event) }
    }
}
