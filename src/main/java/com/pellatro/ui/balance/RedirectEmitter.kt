/*
 * Collects URL strings and opens a redirect payment screen for each one received.
 */
package com.pellatro.ui.balance

import com.pellatro.payments.redirect.RedirectPaymentActivity
import kotlinx.coroutines.flow.FlowCollector

internal class RedirectEmitter(private val fragment: BalanceFragment): FlowCollector<String> {
    override suspend fun emit(value: String) {
        startRedirectPayment(value)
    }

    private fun startRedirectPayment(url: String) {
        // requireActivity throws if the fragment is not attached to an activity.
        RedirectPaymentActivity.start(fragment.requireActivity(), url)
    }
}
