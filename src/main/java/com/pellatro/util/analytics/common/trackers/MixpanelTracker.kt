/*
 * Sends analytics events to Mixpanel. Excluded names are rejected, and names pass through a rename
 * table. Super properties may be refreshed before each post, and each post attaches the elapsed
 * time Mixpanel recorded since startTrackTime for the same name. Every sent event is also written
 * to the app log.
 */
package com.pellatro.util.analytics.common.trackers

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.pellatro.R
import com.pellatro.lifecycle.ZLog
import com.pellatro.util.analytics.common.AbstractTracker
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.common.identify.IdentifyBehaviour
import org.json.JSONObject

class MixpanelTracker(context: Context, private val superPropertiesHelper: SuperPropertiesHelper,
                      identifyBehaviour: IdentifyBehaviour) : AbstractTracker<AnalyticsEvent>(identifyBehaviour) {
    /**
     * The instance is keyed by the mixpanel_token string resource, and the false argument leaves
     * tracking opted in by default.
     */
    private val mixpanelApi: MixpanelAPI = MixpanelAPI.getInstance(
            context, context.getResources().getString(R.string.mixpanel_token), false)

    override fun acceptEvent(event: AnalyticsEvent): Boolean {
        return !configs.eventNamesToExclude.contains(event.name)
    }

    override fun postEvent(transformedEvent: AnalyticsEvent) {
        // Refreshing before track lets the current super properties travel with this event when
        // the config flag is set.
        if(configs.needTrackSuperProperties)
            superPropertiesHelper.updateSuperProperties()

        var params: JSONObject? = null
        // params stays null when the event has no params, so such events are tracked with no
        // properties and no duration.
        transformedEvent.params?.let {
            params = JSONObject()
            it.forEach{(key, value) ->
                params?.put(key, value)
            }
        }
        // Duration is looked up by the final tracked name, so startTrackTime must have been called
        // with that same name for the value to be meaningful.
        params?.put("duration", mixpanelApi.eventElapsedTime(transformedEvent.name))
        mixpanelApi.track(transformedEvent.name, params)

        ZLog.log(
            "AbstractTracker",
            "Tracker: " + javaClass.simpleName + " | Event: " + transformedEvent.name + " | Properties: " + params + " | Super properties: " + mixpanelApi.getSuperProperties()
                    + " | SENT"
        )

    }

    override fun transformEvent(event: AnalyticsEvent): AnalyticsEvent {
        event.name = mapEventName(event.name)
        return event
    }

    override fun startTrackTime(event: AnalyticsEvent) {
        // Starts Mixpanel's timer for this name; postEvent reads it back through eventElapsedTime.
        mixpanelApi.timeEvent(event.name)
    }

    private fun mapEventName(eventName: String): String {
        // Almost every entry maps to itself. Only "playing expert profile video" becomes "playing
        // advisor profile video", and unlisted names pass through unchanged.
        return when(eventName){
            "socket disconnect" -> "socket disconnect"
            "voice became available" -> "voice became available"
            "purchase failed" -> "purchase failed"
            "chat started" -> "chat started"
            "signup" -> "signup"
            "call button" -> "call button"
            "favorite advisor" -> "favorite advisor"
            "chat answered" -> "chat answered"
            "purchase started" -> "purchase started"
            "voice became unavailable" -> "voice became unavailable"
            "became available" -> "became available"
            "chat became available" -> "chat became available"
            "sign out" -> "sign out"
            "playing expert profile video" -> "playing advisor profile video"
            "horoscope read" -> "horoscope read"
            "balance top up" -> "balance top up"
            "chat became unavailable" -> "chat became unavailable"
            "socket connected" -> "socket connected"
            "unfavorite advisor" -> "unfavorite advisor"
            "chat ring" -> "chat ring"
            "purchase" -> "purchase"
            "became unavailable" -> "became unavailable"
            "sign in" -> "sign in"
            "install app" -> "install app"
            else -> eventName
        }
    }

}
