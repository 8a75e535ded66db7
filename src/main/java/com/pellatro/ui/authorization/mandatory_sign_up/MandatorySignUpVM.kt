/*
 * setViewCallback stores the callback every time it is called, but sends the "mandatory sign up
 * shown" event only on the first call for each view-model instance.
 */
package com.pellatro.ui.authorization.mandatory_sign_up

import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.AnalyticsEvent
import javax.inject.Inject

/**
 * Records that the sign-up gate was shown, once per screen.
 */
class MandatorySignUpVM @Inject constructor(
    private val analytics: Analytics,
) : BaseVM<MandatorySignUpVC>() {

    /**
     * Kept per instance, so a new instance tracks the event again.
     */
    private var shownTracked = false

    fun setViewCallback(callback: MandatorySignUpVC) {
        viewCallback = callback
        // Later calls only replace the callback.
        if (!shownTracked) {
            shownTracked = true
            analytics.trackEvent(AnalyticsEvent("mandatory sign up shown", null))
        }
    }
}
