/*
 * Suspends while collecting the success-view flow of the payment-complete handler, routing each
 * state to a UiStateCollector.
 */
package com.pellatro.ui.balance

internal class SuccessViewObserver(
    private val fragment: BalanceFragment
) {

    suspend fun observe() {
        fragment.paymentCompleteHandler.showSuccessView.collect(UiStateCollector(fragment))
    }
}
