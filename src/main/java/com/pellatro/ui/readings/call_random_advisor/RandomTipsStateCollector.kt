/*
 * Copies the tips from each successful tips state into the view model and clears its error; every
 * other state is ignored.
 */
package com.pellatro.ui.readings.call_random_advisor

import com.base.UiStates
import com.pellatro.domain.RandomTipsState
import kotlinx.coroutines.flow.FlowCollector

class RandomTipsStateCollector(
    private val vm: CallRandomAdvisorVM
): FlowCollector<UiStates<RandomTipsState>> {

    override suspend fun emit(value: UiStates<RandomTipsState>) {
        handleTipsState(value)
    }

    private suspend fun handleTipsState(state: UiStates<RandomTipsState>) {
        when (state) {
            is UiStates.Success -> {
                vm.error.emit(null)
                // Replaces the whole list rather than appending to it.
                vm.tips.emit(state.data.tips)
            }
            else -> {}
        }
    }
}
