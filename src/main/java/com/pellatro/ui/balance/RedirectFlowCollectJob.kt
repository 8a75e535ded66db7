package com.pellatro.ui.balance

/** Collects the payment manager's redirect flow and opens each redirect. */
internal class RedirectFlowCollectJob(private val fragment: BalanceFragment) {

    /**
     * Suspends while the flow runs; every emitted URL opens a payment screen.
     */
    suspend fun collectRedirect() {
        fragment.viewModel.paymentManager.redirect
            .collect(RedirectEmitter(fragment))
    }
}
