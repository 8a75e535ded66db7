/*
 * Provides a base for analytics trackers that checks each AnalyticsEvent with acceptEvent,
 * converts it to the subclass's type E, then either starts a timer or posts it. Identify calls
 * pass through to the injected IdentifyBehaviour. Until setUp is called, configs hold an empty
 * list with the flag false.
 */
package com.pellatro.util.analytics.common

import com.pellatro.lifecycle.ZLog
import com.pellatro.util.analytics.common.configs.TrackerConfigs
import com.pellatro.util.analytics.common.identify.IdentifyBehaviour
import com.pellatro.util.analytics.common.trackers.MixpanelTracker

abstract class AbstractTracker<E>(private val identifier: IdentifyBehaviour) : IdentifyBehaviour {
    protected var configs = TrackerConfigs(emptyList(), false)

    fun setUp(configs: TrackerConfigs) {
        this.configs = configs
    }

    protected abstract fun acceptEvent(event: AnalyticsEvent): Boolean
    protected abstract fun transformEvent(event: AnalyticsEvent): E
    protected abstract fun startTrackTime(event: E)
    protected abstract fun postEvent(event: E)
    override fun identify(id: String) {
        identifier.identify(id)
    }

    fun timeTrack(event: AnalyticsEvent) {
        // Rejected events are neither transformed nor logged.
        if (!acceptEvent(event)) return

        val item = transformEvent(event)
        ZLog.log("AbstractTracker", "Tracker: ${javaClass.simpleName} | Event: $item | " +
                    "TIME START")
        startTrackTime(item)
    }

    fun trackEvent(event: AnalyticsEvent) {
        if (!acceptEvent(event)) return

        postEvent(transformEvent(event))
        // Mixpanel events are still posted here; only the "SENT" log line is skipped for them.
        if (this !is MixpanelTracker)
            ZLog.log("AbstractTracker", "Tracker: ${javaClass.simpleName} | Event: $event | " +
                    "SENT")
    }
}
