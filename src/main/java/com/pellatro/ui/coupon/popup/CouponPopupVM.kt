/*
 * Holds the payment state of one coupon popup. Three collectors start at construction on the IO
 * dispatcher. They turn the use case's payment-methods, payments and payment-details results into
 * cardViewState, cardEvent and paymentDetailsEvent, which the dialog observes. Requests run in
 * order: loadCardPayment stores the amount, coupon and product and asks for methods; pay sends the
 * card data with those stored values; sendPaymentDetails passes on the result of any extra step a
 * payment answer demanded. popupAction and topUpAmount only read the coupon to choose the button.
 */
package com.pellatro.ui.coupon.popup

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.base.UiStates
import com.google.gson.Gson
import com.pellatro.core.socket.model.Coupon
import com.pellatro.domain.PaymentsUseCase
import com.pellatro.model.adyen_payment.Action
import com.pellatro.model.adyen_payment.details.PaymentDetailsRequest
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsRequest
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsResponse
import com.pellatro.model.adyen_payment.payments.PaymentsRequest
import com.pellatro.model.adyen_payment.payments.PaymentsResponse
import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.ui.base.mvvm.ViewCallback
import com.pellatro.ui.coupon.popup.states.CardAction
import com.pellatro.ui.coupon.popup.states.CardEvent
import com.pellatro.ui.coupon.popup.states.CardViewState
import com.pellatro.ui.coupon.popup.states.PaymentDetailsEvent
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.Events
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod as AdyenPaymentMethod
import com.adyen.checkout.components.model.payments.response.Action as AdyenAction

/**
 * The popup the server sends after a coupon is applied. Its button starts the chat or call the
 * coupon was applied for, or, for a top-up coupon, pays the top-up it names by card right in the
 * popup (a 3DS or redirect step included); a top-up coupon without an amount sends the user to
 * the balance screen.
 */
class CouponPopupVM @Inject constructor(
    private val paymentsUseCase: PaymentsUseCase,
    private val analytics: Analytics,
) : BaseVM<ViewCallback>() {

    enum class PopupAction { START_CHAT, PAY_BY_CARD, OPEN_BALANCE, CLOSE }

    /**
     * Starts as Loading. As a StateFlow, it hands a late collector the last state.
     */
    val cardViewState = MutableStateFlow<CardViewState>(CardViewState.Loading)
    /**
     * Events are not replayed. The buffer lets pay's tryEmit and the collectors' emits go through
     * without suspending while up to eight events wait.
     */
    val cardEvent = MutableSharedFlow<CardEvent>(extraBufferCapacity = EVENTS_BUFFER)
    val paymentDetailsEvent = MutableSharedFlow<PaymentDetailsEvent>(extraBufferCapacity = EVENTS_BUFFER)

    /**
     * The client key and environment name the payment methods answer gave for the card form.
     */
    var clientKey: String? = null
        private set
    var environment: String? = null
        private set

    /**
     * Held between loadCardPayment and pay, so the payment uses the values the method list was
     * requested for.
     */
    private var amount = 0f
    private var couponId = 0
    private var productId: Long? = null

    init {
        // Each result stream has its own coroutine, so a handler busy with one stream does not
        // hold up the others.
        viewModelScope.launch(Dispatchers.IO) { paymentsUseCase.paymentsMethodsFlow.collect(::onPaymentMethods) }
        viewModelScope.launch(Dispatchers.IO) { paymentsUseCase.paymentsFlow.collect(::onPayment) }
        viewModelScope.launch(Dispatchers.IO) { paymentsUseCase.paymentDetailsFlow.collect(::onPaymentDetails) }
    }

    /**
     * Top-up coupons (a bonus percent or amount on the next top-up) pay; the others start the
     * session the extras describe, if any.
     */
    fun popupAction(coupon: Coupon, extras: Bundle?): PopupAction = when {
        // A top-up coupon is paid in the popup only when it names a minimum amount. For example,
        // amountOver 50 gives PAY_BY_CARD, while null or 0 gives OPEN_BALANCE.
        isTopUpCoupon(coupon) -> if (topUpAmount(coupon) != null) PopupAction.PAY_BY_CARD else PopupAction.OPEN_BALANCE
        // Any other coupon starts a session only when the extras carry an expert id, under the
        // same key ChatsVM writes it with.
        extras?.containsKey(EXTRA_EXPERT_ID) == true -> PopupAction.START_CHAT
        else -> PopupAction.CLOSE
    }

    /**
     * Null fields count as zero, so a coupon with neither value set is not a top-up.
     */
    private fun isTopUpCoupon(coupon: Coupon) = (coupon.percentUser ?: 0) > 0 || (coupon.amountUser ?: 0) > 0

    /**
     * The smallest top-up the coupon asks for, or null when it names none.
     */
    fun topUpAmount(coupon: Coupon): Float? = coupon.amountOver?.takeIf { it > 0 }?.toFloat()

    /**
     * Asks for the card payment method of this amount; the card form shows once it arrives.
     * A product id pays for that product, otherwise the payment is tied to the coupon.
     */
    fun loadCardPayment(amount: Float, couponId: Int, productId: Long?) {
        // Kept in dollars for pay. The methods request below multiplies it, so 25 is sent there as
        // 2500.
        this.amount = amount
        this.couponId = couponId
        this.productId = productId
        cardViewState.value = CardViewState.Loading
        analytics.trackEvent(Events.createEvent(EVENT_CATEGORY, "top up shown", couponId.toString()))
        // payments/methods takes the amount in cents, as BalanceVM and PaymentFlowLauncher send it; payments in dollars
        viewModelScope.launch(Dispatchers.IO) { paymentsUseCase.paymentMethods(PaymentMethodsRequest(amount * 100f, CURRENCY)) }
    }

    /**
     * Called by the init collector on the IO dispatcher. A success stores the client key and
     * environment before ShowComponent is emitted, so the dialog can read them when it builds the
     * form.
     */
    internal suspend fun onPaymentMethods(state: UiStates<PaymentMethodsResponse>) {
        when (state) {
            is UiStates.Loading -> cardViewState.emit(CardViewState.Loading)
            is UiStates.Error -> cardViewState.emit(CardViewState.Error(state.t.localizedMessage.orEmpty()))
            is UiStates.Success -> {
                clientKey = state.data.config?.clientKey
                environment = state.data.config?.environment
                // Only the first card-type method is used. It becomes Adyen's PaymentMethod
                // through a round trip via JSON.
                val card = state.data.methods?.external?.paymentMethods?.firstOrNull { it.type == CARD_TYPE }
                // With no card method or no client key, the dialog gets an error state instead of
                // a form it could not configure.
                cardViewState.emit(
                    if (card == null || clientKey.isNullOrEmpty()) CardViewState.Error(NO_CARD_PAYMENTS)
                    else CardViewState.ShowComponent(AdyenPaymentMethod.SERIALIZER.deserialize(JSONObject(Gson().toJson(card))))
                )
            }
        }
    }

    /**
     * paymentMethod is the card form's payment data, or null while the input is not valid.
     */
    fun pay(paymentMethod: Map<String, Any>?) {
        // A null map means the form was invalid. tryEmit is used because pay does not suspend.
        if (paymentMethod == null) {
            cardEvent.tryEmit(CardEvent.Invalid)
            return
        }
        // A product id takes precedence. For example, productId 7 sends "product" with 7; without
        // one, couponId 12 sends "coupon" with 12.
        val staticType = if (productId != null) STATIC_TYPE_PRODUCT else STATIC_TYPE_COUPON
        val staticValue = productId ?: couponId.toLong()
        viewModelScope.launch(Dispatchers.IO) {
            paymentsUseCase.getPayments(PaymentsRequest(amount, CURRENCY, paymentMethod, staticType, staticValue))
        }
    }

    internal suspend fun onPayment(state: UiStates<PaymentsResponse>) {
        when (state) {
            is UiStates.Loading -> cardEvent.emit(CardEvent.Loading)
            is UiStates.Error -> cardEvent.emit(CardEvent.PaymentResult(errorMessage = state.t.localizedMessage))
            is UiStates.Success -> {
                val response = state.data
                val action = response.action
                // The action is checked first, so an answer asking for 3DS or a redirect is not
                // reported as paid even when its result code is accepted.
                cardEvent.emit(
                    when {
                        action != null -> CardEvent.AdditionalAction(toCardAction(action))
                        isAccepted(response) -> {
                            // Tracked only for an accepted answer that needs no further step.
                            analytics.trackEvent(Events.createEvent(EVENT_CATEGORY, "top up paid", couponId.toString()))
                            CardEvent.PaymentResult(successMessage = response.message)
                        }
                        else -> CardEvent.PaymentResult(errorMessage = response.message ?: response.resultCode)
                    }
                )
            }
        }
    }

    /**
     * The result of a 3DS or redirect step, sent on with the payment data of the action.
     */
    fun sendPaymentDetails(details: Map<String, Any>?, paymentData: String?) {
        // The answer comes back through paymentDetailsFlow to onPaymentDetails, not through
        // cardEvent.
        viewModelScope.launch(Dispatchers.IO) {
            paymentsUseCase.sendPaymentDetails(PaymentDetailsRequest(details, paymentData))
        }
    }

    /**
     * Maps each state one to one. A rejection's message falls back to the result code, so a null
     * message with resultCode Refused gives Error("Refused").
     */
    internal suspend fun onPaymentDetails(state: UiStates<PaymentsResponse>) {
        paymentDetailsEvent.emit(
            when (state) {
                is UiStates.Loading -> PaymentDetailsEvent.Loading
                is UiStates.Error -> PaymentDetailsEvent.Error(state.t.localizedMessage)
                is UiStates.Success ->
                    if (isAccepted(state.data)) PaymentDetailsEvent.SuccessResult(state.data.message)
                    else PaymentDetailsEvent.Error(state.data.message ?: state.data.resultCode)
            }
        )
    }

    /**
     * Authorised, or taken for processing (Pending, Received): the balance follows once the
     * payment provider confirms.
     */
    private fun isAccepted(response: PaymentsResponse) =
        response.status == true || response.resultCode in ACCEPTED_RESULT_CODES

    /**
     * Only redirect and the three 3DS2 types are converted, through a JSON round trip into Adyen's
     * Action. The conversion sits in a lambda, so it runs only for those types, and anything else
     * becomes Unsupported without parsing.
     */
    internal fun toCardAction(action: Action): CardAction {
        val adyenAction = { AdyenAction.SERIALIZER.deserialize(JSONObject(Gson().toJson(action))) }
        return when (action.type) {
            ACTION_REDIRECT -> CardAction.Redirect(adyenAction())
            in THREE_DS2_ACTIONS -> CardAction.ThreeDS2(adyenAction())
            else -> CardAction.Unsupported
        }
    }

    companion object {
        const val EXTRA_EXPERT_ID = "EXTRA_EXPERT_ID"
        const val CURRENCY = "USD"
        /**
         * Adyen's type name for card payments, matched in onPaymentMethods.
         */
        const val CARD_TYPE = "scheme"
        const val NO_CARD_PAYMENTS = "Card payments are not available"
        private const val EVENT_CATEGORY = "coupon popup"
        private const val STATIC_TYPE_COUPON = "coupon"
        private const val STATIC_TYPE_PRODUCT = "product"
        private const val ACTION_REDIRECT = "redirect"
        private val THREE_DS2_ACTIONS = setOf("threeDS2", "threeDS2Fingerprint", "threeDS2Challenge")
        /**
         * Result codes that count as accepted even when status is not true.
         */
        private val ACCEPTED_RESULT_CODES = setOf("Authorised", "Pending", "Received")
        private const val EVENTS_BUFFER = 8
    }
}
