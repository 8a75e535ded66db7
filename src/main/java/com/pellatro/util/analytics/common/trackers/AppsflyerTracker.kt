/*
 * Forwards every analytics event to AppsFlyer unchanged, passing its name and raw params map with
 * the application context; it keeps no state and does no timing.
 */
package com.pellatro.util.analytics.common.trackers

import com.appsflyer.AppsFlyerLib
import com.pellatro.ZodiacApplication
import com.pellatro.util.analytics.common.AbstractTracker
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.identify.IdentifyBehaviour

class AppsflyerTracker(identifyBehaviour: IdentifyBehaviour) : AbstractTracker<AnalyticsEvent>(identifyBehaviour){

    /**
     * Nothing is filtered here, so this tracker also receives names that the Facebook and Mixpanel
     * trackers exclude through configs.
     */
    override fun acceptEvent(event: AnalyticsEvent): Boolean {
        return true
    }

    override fun startTrackTime(event: AnalyticsEvent) {
    }

    override fun transformEvent(event: AnalyticsEvent): AnalyticsEvent {
        return event
    }

    override fun postEvent(transformedEvent: AnalyticsEvent) {
        val appsFlyerLib = AppsFlyerLib.getInstance()
        val context = ZodiacApplication.get()

        appsFlyerLib.logEvent(context, transformedEvent.name, transformedEvent.params)
    }
}
