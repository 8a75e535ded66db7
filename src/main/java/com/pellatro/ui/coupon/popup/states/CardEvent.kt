/*
 * Events from a card payment flow: Invalid, Loading, a PaymentResult with optional error or
 * success text, or an AdditionalAction carrying a CardAction.
 */
package com.pellatro.ui.coupon.popup.states

sealed class CardEvent {
    object Invalid : CardEvent()
    object Loading : CardEvent()
    data class PaymentResult(
        val errorMessage: String? = null,
        val successMessage: String? = null
    ) : CardEvent()

    data class AdditionalAction(val action: CardAction): CardEvent()
}
