/*
 * Collects the payment options request states and mirrors them into the balance view model. Errors
 * and loading toggle the content spinner. A successful response clears the error, publishes the
 * coupon and rebuilds the credits list.
 */
package com.pellatro.ui.balance

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.balance.PaymentOptionsResponse

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reflects the payment options request state on the balance screen: loading flag, error,
 * coupon and credits list.
 */
class CreditsFlowCollector(private val viewModel: BalanceVM) : FlowCollector<UiStates<BaseResponse<PaymentOptionsResponse>>> {
    override suspend fun emit(value: UiStates<BaseResponse<PaymentOptionsResponse>>) {
        handlePaymentOptions(value)
    }

    private suspend fun handlePaymentOptions(states: UiStates<BaseResponse<PaymentOptionsResponse>>) {
        when (states) {
            is UiStates.Error -> {
                // localizedMessage may be null, so the error flow can receive null here as well as
                // on success.
                viewModel.error.emit(states.t.localizedMessage)
                viewModel.contentLoading.emit(false)
            }
            is UiStates.Loading -> {
                viewModel.contentLoading.emit(true)
            }
            is UiStates.Success -> {
                val data = states.data.result

                viewModel.error.emit(null)
                viewModel.contentLoading.emit(false)

                viewModel.couponState.emit(data.coupon)
                // credits is replaced by a mutable copy of the response list before
                // updateCreditsState is called.
                viewModel.credits = data.list.toMutableList()
                viewModel.updateCreditsState()
            }
        }
    }
}
