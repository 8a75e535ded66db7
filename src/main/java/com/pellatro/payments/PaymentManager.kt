/*
 * Holds the state of one payment session and serves as the Adyen Drop-in callback. Callers step it
 * through onPaymentInit, then onPaymentStarted, then onPaymentResponse, and finally onResultShown,
 * which resets the session. Results from Drop-in and from completed deep-link redirects both pass
 * through onDropInResult, which publishes a finished state. Progress is exposed on the state
 * StateFlow, and redirect URLs and result codes go out on two shared flows.
 */
package com.pellatro.payments

import android.net.Uri
import com.adyen.checkout.dropin.DropInCallback
import com.adyen.checkout.dropin.DropInResult
import com.pellatro.lifecycle.ZLog
import com.pellatro.model.BaseResponse
import com.pellatro.model.adyen_payment.payment_methods.Amount
import com.pellatro.model.adyen_payment.payments.PaymentsResponse
import com.pellatro.payments.adyen.DropInResultType
import com.pellatro.payments.state.PaymentState
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Injected as a singleton, so every injection site shares these session fields and flows.
 */
@Singleton
class PaymentManager @Inject constructor(
    private val analytics: PurchaseAnalyticsHelper
): DropInCallback {

    var currentAmount: Amount? = null
        private set

    var staticType: String? = null
        private set

    var staticValue: Long? = null
        private set

    var currentData: PaymentsResponse? = null
        private set

    private val mutableState = MutableStateFlow(PaymentState.IDLE)
    val state: StateFlow<PaymentState> = mutableState.asStateFlow()

    /**
     * Neither shared flow has replay or a buffer, so a value emitted while nothing is collecting
     * is dropped.
     */
    private val mutableRedirect = MutableSharedFlow<String>()
    val redirect: SharedFlow<String> = mutableRedirect.asSharedFlow()

    private val mutableRedirectFinished = MutableSharedFlow<String>()
    val redirectFinished: SharedFlow<String> = mutableRedirectFinished.asSharedFlow()

    /**
     * Each call launches its own coroutine and returns at once, so collectors see the new state
     * after the caller has moved on.
     */
    private fun updateState(state: PaymentState): Job = CoroutineScope(Dispatchers.Default).launch {
        ZLog.log("Payment", "$this | Payment flow status changed to $state")
        mutableState.emit(state)
    }

    private var startedJson: JSONObject? = null

    /**
     * A type that parses to Complete becomes a finished Drop-in result, and a missing resultCode
     * is replaced by "EMPTY".
     */
    fun onDeepLink(data: Uri): Job = CoroutineScope(Dispatchers.Default).launch {
        val type = data.getQueryParameter("type")
        val resultCode = data.getQueryParameter("resultCode")

        if(DropInResultType.parseFromString(type) == DropInResultType.Complete){
            ZLog.log("Payment", "$this | Payment deeplink - Final: $resultCode")
            onDropInResult(DropInResult.Finished(resultCode ?: "EMPTY"))
        }

        // Runs for every deep link, including links whose type is not Complete.
        mutableRedirectFinished.emit(resultCode ?: "EMPTY")
    }

    /**
     * Passing no staticApiData resets staticType and staticValue to null.
     */
    fun onPaymentInit(amount: Amount, staticApiData: Pair<String, Long>? = null){
        currentAmount = amount
        staticType = staticApiData?.first
        staticValue = staticApiData?.second

        updateState(PaymentState.INITIALIZING)
    }

    fun onPaymentStarted(json: JSONObject){
        startedJson = json
        analytics.startPurchase(PurchaseAnalyticsHelper.formattedPaymentMethod(json.paymentMethod()), json.correctAmount())
        updateState(PaymentState.STARTED)
    }

    fun onPaymentResponse(data: BaseResponse<PaymentsResponse>){
        currentData = data.result
    }

    fun onRedirectAction(url: String): Job = CoroutineScope(Dispatchers.Default).launch {
        mutableRedirect.emit(url)
    }

    override fun onDropInResult(result: DropInResult?) {
        ZLog.log("Payment", "$this | Received result in callback: $result")

        // A null result leaves the state unchanged.
        CoroutineScope(Dispatchers.Main).launch {
            result?.let {
                updateState(PaymentState.finished(it))
            }
        }
    }

    /**
     * staticType and staticValue are left as the last onPaymentInit set them.
     */
    fun onResultShown(){
        currentAmount = null
        startedJson = null
        currentData = null

        updateState(PaymentState.IDLE)
    }

    fun JSONObject.paymentMethod(): String{
        // JSONObject.get throws JSONException when the key is absent, so the empty string covers
        // only a paymentMethod that is present but is not an object.
        return if(this["paymentMethod"] is JSONObject){
            (this["paymentMethod"] as JSONObject).getString("type")
        } else {
            ""
        }
    }

    // Amount value is in minor units; -1.0 when no amount object is present
    fun JSONObject.correctAmount(): Double{
        // Dividing by 100 turns a value of 1299 into 12.99, and as in paymentMethod, a missing
        // amount key throws.
        return if(this["amount"] is JSONObject){
            (this["amount"] as JSONObject).getDouble("value") / 100
        } else {
            -1.0
        }
    }
}
