/*
 * Sorts an Adyen checkout action into a redirect, a 3D Secure 2 challenge, or an unsupported case.
 */
package com.pellatro.ui.coupon.popup.states

import com.adyen.checkout.components.model.payments.response.Action

sealed class CardAction {
    data class Redirect(val action: Action): CardAction()
    data class ThreeDS2(val action: Action): CardAction()
    object Unsupported: CardAction()
}
