/*
 * Forwards analytics events to Firebase Analytics, skipping the start-reading event and
 * "af_content_view". Each param is converted to a string in a Bundle; names are not changed and no
 * timing is kept.
 */
package com.pellatro.util.analytics.common.trackers

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pellatro.ZodiacApplication
import com.pellatro.util.analytics.common.AbstractTracker
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.analytics.common.identify.IdentifyBehaviour

/**Firebase tracker ignores the start reading event and af_content_view events.
 */
class FirebaseTracker(identifyBehaviour: IdentifyBehaviour) : AbstractTracker<AnalyticsEvent>(identifyBehaviour) {

    private val firebaseAnalytics: FirebaseAnalytics =
        ZodiacApplication.get().getFirebaseAnalytics()

    override fun acceptEvent(event: AnalyticsEvent): Boolean {
        // The comparison is by name only, so any event that shares the name built by
        // Events.startReading() is dropped.
        if(event.name == Events.startReading().name){
            return false
        }

        if(event.name == "af_content_view"){
            return false
        }

        return true
    }

    override fun postEvent(transformedEvent: AnalyticsEvent) {
        // Null or empty params are sent with a null bundle rather than an empty one.
        if (transformedEvent.params.isNullOrEmpty()) {
            firebaseAnalytics.logEvent(transformedEvent.name, null)
            return
        }

        val bundle = Bundle()
        // Null values are stored as null strings, and numbers lose their type and become text.
        transformedEvent.params?.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        firebaseAnalytics.logEvent(transformedEvent.name, bundle)
    }

    override fun transformEvent(event: AnalyticsEvent): AnalyticsEvent {
        return event
    }

    override fun startTrackTime(event: AnalyticsEvent) {
    }

}
