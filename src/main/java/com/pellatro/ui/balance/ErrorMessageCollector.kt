/*
 * Shows each emitted error message through the fragment and skips null emissions entirely.
 */
package com.pellatro.ui.balance

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMessageCollector(
    private val fragment: BalanceFragment
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val message = value ?: return
        fragment.showMessage(message)
    }
}
