/*
 * Collects payment methods request states on the balance screen, toggling the action spinner and
 * reporting errors. On success it hands the loaded methods to the view callback to start paying
 * for the currently selected credit.
 */
package com.pellatro.ui.balance

import com.base.UiStates
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsResponse
import com.pellatro.payments.amountOf
import com.pellatro.ui.balance.adapter.data_holders.BaseCreditDH

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reflects the payment methods request state and starts the payment for the selected credit
 * once the methods are loaded.
 */
class PaymentMethodsFlowCollector(private val viewModel: BalanceVM) : FlowCollector<UiStates<PaymentMethodsResponse>> {
    override suspend fun emit(value: UiStates<PaymentMethodsResponse>) {
        handlePaymentMethods(value)
    }

    private suspend fun handlePaymentMethods(states: UiStates<PaymentMethodsResponse>) {
        when (states) {
            is UiStates.Error -> {
                // ACCOUNT_REQUIRED errors are kept off the error flow, yet the action spinner is
                // still cleared.
                if (states.errorCode != viewModel.useCaseErrorHandler.ACCOUNT_REQUIRED) {
                    viewModel.error.emit(states.t.localizedMessage)
                }
                viewModel.actionLoading.emit(false)
            }
            is UiStates.Loading -> {
                viewModel.actionLoading.emit(true)
            }
            is UiStates.Success -> {
                viewModel.error.emit(null)
                viewModel.actionLoading.emit(false)

                // Nothing starts when no credit is selected or viewCallback is null.
                val state: BaseCreditDH? = viewModel.selectedCreditState.value
                state?.let {
                    // The price is multiplied by 100 and sent in USD, e.g. a payableAmount of 4.99
                    // gives 499.0.
                    viewModel.viewCallback?.startPayment(
                        amountOf(it.payableAmount * 100.0f, "USD"),
                        states.data
                    )
                }
            }
        }
    }
}
