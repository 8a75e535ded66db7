package com.pellatro.ui.balance

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.balance.CheckOfferResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CheckOfferCollector(private val vm: BalanceVM) : FlowCollector<UiStates<BaseResponse<CheckOfferResponse>>> {
    override suspend fun emit(value: UiStates<BaseResponse<CheckOfferResponse>>) {
        handleCheckOffer(value)
    }
    
    /**
     * Handles check offer state updates
     * Passes a successful check offer result to the view model
     * @param states Current state of the check offer response
     */
    private suspend fun handleCheckOffer(states: UiStates<BaseResponse<CheckOfferResponse>>) {
        // Error and Loading are ignored, so a failed offer check shows no error or loading state.
        when (states) {
            is UiStates.Error -> {

            }
            is UiStates.Loading -> {

            }
            is UiStates.Success -> {
                // Success must carry a result; a null one throws here.
                states.data.result!!.let {
                    vm.applyCheckOffer(it)
                }
            }
        }
    }
}
