/*
 * Extends ViewCallback with two navigation hooks, one for each kind of refusal the screen must
 * handle.
 */
package com.pellatro.ui.readings.call_random_advisor

import com.pellatro.ui.base.mvvm.ViewCallback

/**
 * What the random call request needs from its screen when the server refuses it for a missing
 * phone number or a low balance.
 */
interface CallRandomAdvisorVC : ViewCallback {
    fun showPhoneScreen()
    fun showBalanceScreen()
}
