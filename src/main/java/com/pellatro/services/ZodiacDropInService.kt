/*
 * Connects the Adyen Drop-in screen to the app's backend. Each Drop-in payment or details callback
 * becomes a REST call on an IO coroutine, and the response is mapped to a DropInServiceResult for
 * Drop-in. Redirect actions go to PaymentManager instead, and its redirectFinished flow later
 * supplies the final result through the collector started in onCreate. PaymentManager also
 * supplies the amount and static fields for the request, and it sees the start JSON and every
 * response.
 */
package com.pellatro.services

import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.PaymentComponentState
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.pellatro.lifecycle.ZLog
import com.pellatro.model.BaseResponse
import com.pellatro.model.adyen_payment.details.PaymentDetailsRequest
import com.pellatro.model.adyen_payment.payments.PaymentsRequest
import com.pellatro.model.adyen_payment.payments.PaymentsResponse
import com.pellatro.network.retrofit.RestService
import com.pellatro.payments.PaymentManager
import com.pellatro.payments.adyen.cancelJobs
import com.pellatro.payments.toMap
import com.pellatro.util.gson
import com.pellatro.util.serializeToMap
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class ZodiacDropInService : Hilt_ZodiacDropInService() {

    private var lastPaymentsResponse: PaymentsResponse? = null
    /**
     * Every job started by launchRequest is added here so that onDestroy can cancel them together.
     */
    private val launchedJobs = mutableListOf<Job>()

    @Inject
    lateinit var paymentStateManager: PaymentManager

    @Inject
    lateinit var service: RestService

    override fun onCreate() {
        super.onCreate()
        // This collector runs for the service's lifetime and turns each redirect completion value
        // into a Finished result.
        launch {
            paymentStateManager.redirectFinished
                .collect {
                    sendResult(DropInServiceResult.Finished(it))
                }
        }
    }

    override fun onDestroy() {
        launchedJobs.cancelJobs("ZodiacDropInService is destroyed!")
        super.onDestroy()
    }

    private fun launchRequest(request: suspend () -> BaseResponse<PaymentsResponse>) {
        launchedJobs.add(launch(Dispatchers.IO) {
            // Any exception, such as a network failure, a failed cast or a failed non-null
            // assertion, becomes an Error whose message and reason are both the exception message.
            // Its dismiss flag is false, so Drop-in stays open.
            val result = try {
                val response = request()
                // The manager receives each response, failed ones included, before it is mapped.
                paymentStateManager.onPaymentResponse(response)
                handleResponse(response)
            } catch (e: Exception) {
                ZLog.e(e, "Payment")
                DropInServiceResult.Error(e.message, e.message, false)
            }

            when (result) {
                is DropInServiceResult.Action -> {
                    val action = result.action
                    // A redirect is not sent to Drop-in. It is handed to the manager, and the
                    // outcome returns later through redirectFinished.
                    if (action is RedirectAction) {
                        paymentStateManager.onRedirectAction(action.url!!)
                    } else {
                        sendResult(result)
                    }
                }
                else -> sendResult(result)
            }
        })
    }

    override fun onPaymentsCallRequested(
        paymentComponentState: PaymentComponentState<*>,
        paymentComponentJson: JSONObject
    ) {
        ZLog.log("Payment", "DropInService.onPaymentsCallRequested()")
        paymentStateManager.onPaymentStarted(paymentComponentJson)
        lastPaymentsResponse = null
        launchRequest {
            val amount = paymentStateManager.currentAmount!!
            // The amount is held in minor units, so 1999 becomes 19.99f.
            val value = (amount.amount / 100f)
            val currency = amount.currency
            // If paymentMethod is missing or is not a JSONObject, the call throws, and
            // launchRequest reports the failure as an Error.
            val payMethod = paymentComponentJson["paymentMethod"] as JSONObject
            val request = PaymentsRequest(
                value, currency, payMethod.toMap(),
                paymentStateManager.staticType, paymentStateManager.staticValue
            )
            service.getPayments(request)
        }
    }

    override fun onDetailsCallRequested(actionComponentData: ActionComponentData, actionComponentJson: JSONObject) {
        ZLog.log("Payment", "DropInService.onDetailsCallRequested()")
        launchRequest {
            // Only the "details" object of the action JSON is forwarded, as a mutable map.
            val details = actionComponentJson.toMap()["details"].serializeToMap().toMutableMap()
            val paymentData = lastPaymentsResponse?.action?.paymentData
            val request = PaymentDetailsRequest(details, paymentData)
            service.sendPaymentDetails(request)
        }
    }

    internal fun handleResponse(response: BaseResponse<PaymentsResponse>): DropInServiceResult {
        return if (response.status) {
            val action = response.result.action
            if (action != null) {
                // The app's action model is written out with Gson and read back through Adyen's
                // Action serializer to get the type Drop-in expects.
                val actionSting = gson.toJson(action)
                ZLog.log("Payment", "Payment response - Action: $actionSting")
                return DropInServiceResult.Action(Action.SERIALIZER.deserialize(JSONObject(actionSting))!!)
            } else {
                ZLog.log("Payment", "Payment response - Final: ${response.result.resultCode}")
                // A null resultCode becomes "EMPTY", so Finished always receives a string.
                return DropInServiceResult.Finished(response.result.resultCode ?: "EMPTY")
            }
        } else {
            val errorCode = response.result.resultCode
            // The message inside the result is used first, with the top-level errorMsg as
            // fallback. Passing true dismisses Drop-in, unlike the false used for exceptions.
            val errorMessage = response.result.message ?: response.errorMsg
            ZLog.log("Payment", "Payment request failed: $errorMessage")
            return DropInServiceResult.Error(errorMessage, errorCode, true)
        }
    }
}
