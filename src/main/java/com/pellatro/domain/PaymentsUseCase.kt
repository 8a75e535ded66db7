/*
 * Declares the payment operations as pairs: a suspend trigger that returns nothing, and a shared
 * flow that carries that trigger's outcome as UiStates. Callers collect the matching flow and then
 * invoke the trigger. The Body annotations are Retrofit's request-body marker, mirroring the
 * network signatures.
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
import kotlinx.coroutines.flow.SharedFlow
import retrofit2.http.Body

interface PaymentsUseCase {

    suspend fun getPayments(@Body request: PaymentsRequest)
    val paymentsFlow: SharedFlow<UiStates<PaymentsResponse>>

    /**
     * Both this and getPayments publish PaymentsResponse, but on separate flows.
     */
    suspend fun sendPaymentDetails(@Body request: PaymentDetailsRequest)
    val paymentDetailsFlow: SharedFlow<UiStates<PaymentsResponse>>

    suspend fun paymentMethods(@Body request: PaymentMethodsRequest)
    val paymentsMethodsFlow: SharedFlow<UiStates<PaymentMethodsResponse>>

    /**
     * This state wraps the whole BaseResponse rather than only a result, unlike the Adyen flows
     * above.
     */
    suspend fun getPaymentsCompleted(@Body request: PaymentsListRequest)
    val paymentsCompletedFlow: SharedFlow<UiStates<BaseResponse<List<Payment>>>>

    /**
     * Results arrive on completeFlow, whose name does not follow this method's.
     */
    suspend fun getPaymentStatus(request: PaymentStatusRequest)
    val completeFlow: SharedFlow<UiStates<BaseResponse<PaymentStatusResponse>>>
}
