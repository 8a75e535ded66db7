/*
 * Maps each emitted loading flag to the fragment's loading calls: true shows loading and false
 * hides it.
 */
package com.pellatro.ui.balance

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val fragment: BalanceFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.showLoading()
        } else {
            fragment.hideLoading()
        }
    }
}
