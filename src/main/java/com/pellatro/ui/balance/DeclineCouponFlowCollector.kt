/*
 * Collects the states of a boolean request on the balance screen and toggles the general loading
 * flag; on success it clears the error and requests the credits again through loadCredits.
 */
package com.pellatro.ui.balance

import com.base.UiStates

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reflects a boolean request state on the loading flag and reloads the credits once it succeeds.
 */
class DeclineCouponFlowCollector(private val viewModel: BalanceVM) : FlowCollector<UiStates<Boolean>> {
    override suspend fun emit(value: UiStates<Boolean>) {
        handleCreditsState(value)
    }

    private suspend fun handleCreditsState(states: UiStates<Boolean>) {
        when (states) {
            is UiStates.Error -> {
                viewModel.loading.emit(false)
            }
            is UiStates.Loading -> {
                viewModel.loading.emit(true)
            }
            is UiStates.Success -> {
                viewModel.error.emit(null)
                viewModel.loading.emit(false)

                // The boolean result is not checked, so both true and false trigger the reload.
                viewModel.loadCredits()
            }
        }
    }
}
