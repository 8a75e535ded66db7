/*
 * Tests CouponPopupVM's decisions about what the popup button does and how payment answers map to
 * one-shot events and view states. No request goes through the payments use case: answers are
 * passed straight to onPayment, onPaymentMethods and onPaymentDetails. events collects a flow on
 * an unconfined coroutine while its block runs, so emissions are captured in order on the test
 * thread.
 */
package com.pellatro.ui.coupon.popup

import android.os.Bundle
import com.base.UiStates
import com.pellatro.core.socket.model.Coupon
import com.pellatro.domain.PaymentsUseCase
import com.pellatro.model.adyen_payment.Action
import com.pellatro.model.adyen_payment.payment_methods.*
import com.pellatro.model.adyen_payment.payments.PaymentsResponse
import com.pellatro.testing.fake
import com.pellatro.ui.coupon.popup.CouponPopupVM.PopupAction
import com.pellatro.ui.coupon.popup.states.*
import com.pellatro.util.analytics.common.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the coupon popup's button does, and how payment answers become the card's states.
 */
@RunWith(RobolectricTestRunner::class)
class CouponPopupVMTest {

    private val vm = CouponPopupVM(fake<PaymentsUseCase>().instance, Analytics.getInstance(emptyMap()))
    /**
     * Used as a template: copies change type, url, token and subtype to reach the other action
     * kinds.
     */
    private val redirect = Action("redirect", "scheme", "data", "https://pay.example/3ds", "GET", null, null, null)

    private fun coupon(percent: Int? = null, over: Int? = null) = Coupon().apply { setPercentUser(percent); setAmountOver(over) }

    /**
     * Only action, message, status and code vary; the other slots stay null apart from PAY-1.
     */
    private fun paid(status: Boolean? = null, code: String? = null, message: String? = null, action: Action? = null) =
        UiStates.Success(PaymentsResponse(action, null, message, "PAY-1", status, null, code, null))

    /**
     * Unconfined starts the collector at once on this thread, so it subscribes before block emits.
     * cancel then ends collection so runBlocking can return.
     */
    private fun <T> events(flow: Flow<T>, block: suspend () -> Unit): List<T> = runBlocking {
        val got = mutableListOf<T>()
        launch(Dispatchers.Unconfined) { flow.collect { got += it } }.also { block() }.cancel()
        got
    }

    @Test
    fun `top-up coupons pay, the others start the session they were applied for`() {
        // A percent coupon with an amount over pays by card for that amount, 20 here. A percent
        // alone opens the balance. A coupon with neither starts a chat when the extras hold
        // EXPERT_ID, and closes otherwise.
        assertEquals(PopupAction.PAY_BY_CARD, vm.popupAction(coupon(percent = 10, over = 20), null))
        assertEquals(20f, vm.topUpAmount(coupon(percent = 10, over = 20)))
        assertEquals(PopupAction.OPEN_BALANCE, vm.popupAction(coupon(percent = 10), null))
        assertEquals(PopupAction.START_CHAT, vm.popupAction(coupon(), Bundle().apply { putLong("EXTRA_EXPERT_ID", 101) }))
        assertEquals(PopupAction.CLOSE, vm.popupAction(coupon(), Bundle()))
    }

    @Test
    fun `payment answers become card events, actions the redirect or 3DS step`() {
        val got = events(vm.cardEvent) {
            // pay(null) gives Invalid first.
            vm.pay(null)
            vm.onPayment(UiStates.Loading)
            // A Pending code with status false still maps to a success result carrying its
            // message.
            vm.onPayment(paid(status = false, code = "Pending", message = "Waiting"))
            vm.onPayment(paid(code = "Refused", message = "Refused"))
            // With no message, the code Error itself becomes the error text, just as a thrown
            // error's message does below.
            vm.onPayment(paid(code = "Error"))
            vm.onPayment(UiStates.Error(Throwable("offline")))
            vm.onPayment(paid(code = "RedirectShopper", action = redirect))
        }
        val expected = listOf(CardEvent.Invalid, CardEvent.Loading, CardEvent.PaymentResult(successMessage = "Waiting")) +
            listOf("Refused", "Error", "offline").map { CardEvent.PaymentResult(errorMessage = it) }
        // The last event, the redirect action, is checked by type on its own.
        assertEquals(expected, got.dropLast(1))
        assertTrue((got.last() as CardEvent.AdditionalAction).action is CardAction.Redirect)
        // threeDS2 with a token maps to ThreeDS2, and an unknown type such as voucher maps to
        // Unsupported.
        assertTrue(vm.toCardAction(redirect.copy(type = "threeDS2", url = null, token = "tkn", subtype = "fingerprint")) is CardAction.ThreeDS2)
        assertEquals(CardAction.Unsupported, vm.toCardAction(redirect.copy(type = "voucher")))
    }

    @Test
    fun `payment methods show the card form only with a card method and a client key`() = runBlocking {
        val card = PaymentMethod(listOf("visa"), null, "Credit Card", null, "scheme")
        fun methods(vararg list: PaymentMethod) = UiStates.Success(
            PaymentMethodsResponse(Amount(1000f, "USD"), "en", Methods(External(null, list.toList(), null), null), Config("key", "test"))
        )
        // A scheme method with a client key shows the card form and exposes the key. A list with
        // only paypal yields NO_CARD_PAYMENTS, and a failed request shows its message.
        vm.onPaymentMethods(methods(card))
        assertEquals("scheme", (vm.cardViewState.value as CardViewState.ShowComponent).paymentMethod.type)
        assertEquals("key", vm.clientKey)
        vm.onPaymentMethods(methods(card.copy(type = "paypal")))
        assertEquals(CardViewState.Error(CouponPopupVM.NO_CARD_PAYMENTS), vm.cardViewState.value)
        vm.onPaymentMethods(UiStates.Error(Throwable("down")))
        assertEquals(CardViewState.Error("down"), vm.cardViewState.value)
    }

    @Test
    fun `3DS and redirect results become payment details events`() {
        val got = events(vm.paymentDetailsEvent) {
            vm.onPaymentDetails(UiStates.Loading)
            vm.onPaymentDetails(paid(code = "Authorised", message = "Paid"))
            vm.onPaymentDetails(paid(code = "Refused"))
        }
        // Authorised becomes a success with the answer's message; Refused without a message
        // becomes an error whose text is the code.
        assertEquals(listOf(PaymentDetailsEvent.Loading, PaymentDetailsEvent.SuccessResult("Paid"), PaymentDetailsEvent.Error("Refused")), got)
    }
}
