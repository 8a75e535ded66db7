/*
 * Turns payment status results into UI states for a completion screen and polls until the status
 * is final. On creation it starts collecting paymentsUseCase.completeFlow on an IO scope. An error
 * is passed on, a final status becomes a Success holding a PaymentCompleteVM, and a status that is
 * not final schedules another status request. Callers invoke handle() to emit Loading and start
 * the first request.
 */
package com.pellatro.payments.complete

import com.base.UiStates
import com.pellatro.domain.PaymentsUseCase
import com.pellatro.lifecycle.ZLog
import com.pellatro.model.BaseResponse
import com.pellatro.model.payments.PaymentStatusRequest
import com.pellatro.model.payments.PaymentStatusResponse
import com.pellatro.payments.PaymentManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PaymentCompleteHandler @Inject constructor(
    private val paymentsUseCase: PaymentsUseCase,
    val paymentStateManager: PaymentManager
) {

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * With no replay or buffer, a value emitted while nothing collects showSuccessView is dropped.
     */
    internal val successFlow = MutableSharedFlow<UiStates<PaymentCompleteVM>>()
    val showSuccessView: SharedFlow<UiStates<PaymentCompleteVM>> = successFlow.asSharedFlow()

    init {
        scope.launch {
            paymentsUseCase.completeFlow.collect(PaymentStatusCollector(this@PaymentCompleteHandler, this))
        }
    }

    private class PaymentStatusCollector(
        private val handler: PaymentCompleteHandler,
        private val scope: CoroutineScope
    ) : FlowCollector<UiStates<BaseResponse<PaymentStatusResponse>>> {

        override suspend fun emit(value: UiStates<BaseResponse<PaymentStatusResponse>>) {
            handleStatus(value)
        }

        suspend fun handleStatus(states: UiStates<BaseResponse<PaymentStatusResponse>>) {
            when (states) {
                is UiStates.Error -> {
                    handler.successFlow.emit(UiStates.Error(states.t))
                }
                is UiStates.Success -> {
                    ZLog.log("Payment", "$scope | Received payment data result in ${Thread.currentThread()}")

                    val result = states.data.result

                    // Each false status triggers a fresh delayed request, so polling continues for
                    // as long as results keep arriving with status false.
                    if (result.status) {
                        handler.successFlow.emit(
                            UiStates.Success(PaymentCompleteVM(result))
                        )
                    } else {
                        // Status not final yet: poll again
                        handler.fetchPaymentStatus()
                    }
                }
                else -> Unit
            }
        }
    }

    fun handle() {
        ZLog.log("Payment", "$this | CompleteHandler was called")

        scope.launch {
            // Loading is emitted from its own coroutine, separate from the fetch launched below.
            successFlow.emit(UiStates.Loading)
        }

        fetchPaymentStatus()
    }

    internal fun fetchPaymentStatus() = scope.launch {
        // Waits 1.5 seconds before each request, which also spaces out repeated polls.
        delay(1500)
        ZLog.log("Payment", "$this | Fetching payment data in ${Thread.currentThread()}")
        // If there is no current payment data or no reference, the coroutine ends without making a
        // request, which also stops polling.
        val reference = paymentStateManager.currentData?.reference ?: return@launch

        paymentsUseCase.getPaymentStatus(PaymentStatusRequest(reference))
    }
}
