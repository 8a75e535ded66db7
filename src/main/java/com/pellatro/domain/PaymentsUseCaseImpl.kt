/*
 * Each public method wraps one RestService call and reports its progress on its own
 * MutableSharedFlow. It emits Loading first, then Success or Error. A response whose status flag
 * is false counts as a failure: UseCaseErrorHandler receives that response, and an Error is built
 * from the response's message fields. A thrown exception becomes an Error too, and its stack trace
 * is printed. The flows keep no state between calls, so collectors see only what is emitted while
 * they are subscribed.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.Payment
import com.pellatro.model.PaymentsListRequest
import com.pellatro.model.adyen_payment.details.PaymentDetailsRequest
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsRequest
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsResponse
import com.pellatro.model.adyen_payment.payments.PaymentsRequest
import com.pellatro.model.adyen_payment.payments.PaymentsResponse
import com.pellatro.model.payments.PaymentStatusRequest
import com.pellatro.model.payments.PaymentStatusResponse
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class PaymentsUseCaseImpl @Inject constructor(
    private val restService: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : PaymentsUseCase {

    /**
     * All five flows use default MutableSharedFlow settings, so nothing is replayed or buffered.
     * Each emit suspends until current collectors take the value, and values emitted with no
     * collector are dropped. A screen must collect before it triggers a call, or it will miss that
     * call's Loading state.
     */
    override val paymentsMethodsFlow = MutableSharedFlow<UiStates<PaymentMethodsResponse>>()
    override val paymentsFlow = MutableSharedFlow<UiStates<PaymentsResponse>>()
    override val paymentDetailsFlow = MutableSharedFlow<UiStates<PaymentsResponse>>()
    override val paymentsCompletedFlow = MutableSharedFlow<UiStates<BaseResponse<List<Payment>>>>()
    /**
     * Filled only by getPaymentStatus, which emits the whole BaseResponse rather than an inner
     * result.
     */
    override val completeFlow = MutableSharedFlow<UiStates<BaseResponse<PaymentStatusResponse>>>()

    override suspend fun getPaymentStatus(paymentStatusRequest: PaymentStatusRequest) {
        completeFlow.emit(UiStates.Loading)
        try {
            val response = restService.getPaymentStatus(
                request = paymentStatusRequest
            )
            // The status flag alone decides success, so a response marked successful is passed on
            // without further checks.
            if(response.status){
                completeFlow.emit(UiStates.Success(response))
            }else{
                useCaseErrorHandler.handleError(
                    response = response
                )
                // The handler runs before this Error is emitted, so any side effects it has happen
                // before collectors see the failure.
                completeFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            completeFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun getPayments(paymentsRequest: PaymentsRequest) {
        paymentsFlow.emit(UiStates.Loading)
        try {
            val response = restService.getPayments(paymentsRequest)
            if(response.status){
                paymentsFlow.emit(UiStates.Success(response.result))
            }else{
                useCaseErrorHandler.handleError(
                    response = response
                )
                val error = response.result
                // The Error message comes from the result body's message when that is non-null,
                // and otherwise from the response's errorMsg.
                paymentsFlow.emit(UiStates.Error(Throwable(error.message ?: response.errorMsg)))
            }
        } catch (e: Exception) {
            // The exception's cause is emitted when present; an exception with no cause is
            // emitted inside a Throwable that keeps its message, empty when it has none.
            paymentsFlow.emit(UiStates.Error(e.cause ?: Throwable(e.message.orEmpty(), e)))
            e.printStackTrace()
        }
    }

    override suspend fun getPaymentsCompleted(paymentsRequest: PaymentsListRequest) {
        paymentsCompletedFlow.emit(UiStates.Loading)
        try {
            // This is the same RestService method name as in getPayments, but called with a
            // PaymentsListRequest. The whole BaseResponse wrapping the payment list goes to
            // paymentsCompletedFlow.
            val response = restService.getPayments(paymentsRequest)
            if(response.status){
                paymentsCompletedFlow.emit(UiStates.Success(response))
            }else{
                useCaseErrorHandler.handleError(
                    response = response
                )
                paymentsCompletedFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            paymentsCompletedFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun paymentMethods(request: PaymentMethodsRequest) {
        paymentsMethodsFlow.emit(UiStates.Loading)
        try {
            val response = restService.getPaymentMethods(request)
            if(response.status){
                paymentsMethodsFlow.emit(UiStates.Success(response.result))
            }else{
                // This method differs from the others in two ways. The Error is emitted before the
                // handler runs, and it carries response.message and response.errorCode rather than
                // errorMsg.
                paymentsMethodsFlow.emit(UiStates.Error(Throwable(response.message), errorCode = response.errorCode))
                useCaseErrorHandler.handleError(
                    response = response
                )
            }
        }catch (e:Exception){
            // The exception's cause is emitted when present; an exception with no cause is
            // emitted inside a Throwable that keeps its message, empty when it has none.
            paymentsMethodsFlow.emit(UiStates.Error(e.cause ?: Throwable(e.message.orEmpty(), e)))
            e.printStackTrace()
        }
    }

    override suspend fun sendPaymentDetails(request: PaymentDetailsRequest) {
        paymentDetailsFlow.emit(UiStates.Loading)
        try {
            // Results have the same PaymentsResponse type as getPayments, but they go to the
            // separate paymentDetailsFlow, so collectors of one flow never receive the other's
            // states.
            val response = restService.sendPaymentDetails(request)
            if(response.status){
                paymentDetailsFlow.emit(UiStates.Success(response.result))
            }else{
                useCaseErrorHandler.handleError(
                    response = response
                )
                paymentDetailsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        }catch (e:Exception){
            // The exception's cause is emitted when present; an exception with no cause is
            // emitted inside a Throwable that keeps its message, empty when it has none.
            paymentDetailsFlow.emit(UiStates.Error(e.cause ?: Throwable(e.message.orEmpty(), e)))
            e.printStackTrace()
        }
    }

}
