/*
 * Sends analytics events to Facebook App Events. Excluded names are rejected, and known names are
 * renamed to Facebook standard event names. Viewed-content and purchase events are routed to
 * FacebookUtil, while all other events go through one shared logger with a string-valued bundle.
 * Renaming changes the event object itself.
 */
package com.pellatro.util.analytics.common.trackers

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.pellatro.ZodiacApplication
import com.pellatro.util.analytics.common.AbstractTracker
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.identify.IdentifyBehaviour
import com.pellatro.util.analytics.common.tracker_utils.FacebookUtil

class FacebookTracker(identifyBehaviour: IdentifyBehaviour) : AbstractTracker<AnalyticsEvent>(identifyBehaviour) {
    private val appEventsLogger: AppEventsLogger =
        AppEventsLogger.newLogger(ZodiacApplication.get())

    override fun acceptEvent(event: AnalyticsEvent): Boolean {
        return !configs.eventNamesToExclude.contains(event.name)
    }

    override fun postEvent(transformedEvent: AnalyticsEvent) {
        // Events without params are logged by name only, so a purchase or viewed-content event
        // with no params never reaches FacebookUtil.
        if (transformedEvent.params.isNullOrEmpty()) {
            appEventsLogger.logEvent(transformedEvent.name)
            return
        }

        val bundle = Bundle()
        // Every value is stored in its string form. This bundle is used only by the else branch,
        // because FacebookUtil builds its own.
        transformedEvent.params?.forEach { (key, value) -> bundle.putString(key, value?.toString()) }

        // These branches match the Facebook names produced by mapEventName; for example,
        // "purchase" becomes EVENT_NAME_PURCHASED and is routed to logPurchaseEvent.
        when (transformedEvent.name) {
            AppEventsConstants.EVENT_NAME_VIEWED_CONTENT -> FacebookUtil.logOpenProfileDetails(transformedEvent)
            AppEventsConstants.EVENT_NAME_PURCHASED -> FacebookUtil.logPurchaseEvent(transformedEvent)
            else -> appEventsLogger.logEvent(transformedEvent.name, bundle)
        }

    }

    override fun transformEvent(event: AnalyticsEvent): AnalyticsEvent {
        // Renames the given instance in place and returns that same instance, not a copy.
        event.name = mapEventName(event.name)
        return event
    }

    override fun startTrackTime(event: AnalyticsEvent) {
    }

    private fun mapEventName(eventName: String): String {
        return when(eventName){
            "purchase failed" -> "failed-purchase"
            "view content" -> AppEventsConstants.EVENT_NAME_VIEWED_CONTENT
            "purchase" -> AppEventsConstants.EVENT_NAME_PURCHASED
            "add to cart" -> AppEventsConstants.EVENT_NAME_ADDED_TO_CART
            else -> eventName
        }
    }
}
