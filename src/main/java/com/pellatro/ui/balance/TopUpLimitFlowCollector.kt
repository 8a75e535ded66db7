/*
 * Collects boolean action states on the balance screen, toggling the action spinner and error. On
 * a true result it purchases the currently selected credit by its id.
 */
package com.pellatro.ui.balance

import com.base.UiStates
import com.pellatro.ui.balance.adapter.data_holders.BaseCreditDH

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reflects a boolean action state and, when the result is positive, continues with the
 * selected credit.
 */
class TopUpLimitFlowCollector(private val viewModel: BalanceVM) : FlowCollector<UiStates<Boolean>> {
    override suspend fun emit(value: UiStates<Boolean>) {
        handleActionResult(value)
    }

    private suspend fun handleActionResult(states: UiStates<Boolean>) {
        when (states) {
            is UiStates.Error -> {
                viewModel.error.emit(states.t.localizedMessage)
                viewModel.actionLoading.emit(false)
            }
            is UiStates.Loading -> {
                viewModel.actionLoading.emit(true)
            }
            is UiStates.Success -> {
                viewModel.error.emit(null)
                viewModel.actionLoading.emit(false)

                // A false result only clears the spinner and error, and no purchase is made.
                if (states.data) {
                    // If no credit is selected at this point, the purchase is skipped.
                    val state: BaseCreditDH? = viewModel.selectedCreditState.value
                    state?.let {
                        viewModel.purchaseSelectedCredit(it.id)
                    }
                }
            }
        }
    }
}
