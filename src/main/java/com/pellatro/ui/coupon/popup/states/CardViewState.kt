/*
 * States for the card payment screen: loading, showing the Adyen component for one PaymentMethod,
 * or an error message.
 */
package com.pellatro.ui.coupon.popup.states

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

sealed class CardViewState {
    object Loading: CardViewState()
    data class ShowComponent(val paymentMethod: PaymentMethod) : CardViewState()
    data class Error(val error: String): CardViewState()
}
