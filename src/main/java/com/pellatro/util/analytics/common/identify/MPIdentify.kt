/*
 * Fetches the Mixpanel instance for the app's token on each call and sets the user id as its
 * distinct id.
 */
package com.pellatro.util.analytics.common.identify

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.pellatro.R
import com.pellatro.ZodiacApplication

/**
 * Ties later Mixpanel events and people properties to the user id. Uses the same token and
 * opt-out default as MixpanelTracker, so both talk to the same MixpanelAPI instance.
 */
class MPIdentify : IdentifyBehaviour {
    override fun identify(userId: String) {
        val context = ZodiacApplication.get()
        val mixpanel = MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token), false)
        mixpanel.identify(userId)
        // Events and the people profile are identified separately; without this call, people
        // property updates would not reach this user's profile.
        mixpanel.people.identify(userId)
    }
}
