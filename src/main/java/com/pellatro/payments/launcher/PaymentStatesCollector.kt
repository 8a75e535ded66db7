package com.pellatro.payments.launcher

import com.adyen.checkout.components.model.payments.Amount
import com.base.UiStates
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implementation of [FlowCollector] fixed on [UiStates]. Uses [PaymentFlowLauncher].
 * Created in [PaymentFlowLauncher.launchPaymentMethodsCollection].
 *
 * @param launcher - link to [PaymentFlowLauncher] for startPayment func.
 * @param product - Optional object with pair of product title and id. Provided concrete
 *      product that user selected while payment button clicked.
 */
internal class PaymentStatesCollector(
    private val launcher: PaymentFlowLauncher,
    private val product: Pair<String, Long>?
): FlowCollector<UiStates<PaymentMethodsResponse>> {

    /**
     * Every emitted state is handled; there is no deduplication, so each Success emission opens
     * the drop-in again.
     */
    override suspend fun emit(value: UiStates<PaymentMethodsResponse>) {
        handleStates(value)
    }

    /**
     * Internal method for checking payment state and doing some work.
     * - [UiStates.Success] - success state with [PaymentMethodsResponse] inside starts the payment;
     *   other states are ignored.
     *
     * @param paymentState - payment state which we catching in collector
     */
    private fun handleStates(paymentState: UiStates<PaymentMethodsResponse>) {

        // Loading and error states are ignored, and the collection keeps running after a Success.
        if (paymentState is UiStates.Success) {
            val amount = Amount()
            // toInt truncates the fractional part; for example, 9.99 becomes 9.
            amount.value = paymentState.data.amount.amount.toInt()
            amount.currency = paymentState.data.amount.currency
            launcher.startPayment(amount, paymentState.data, product)
        }
    }

}
