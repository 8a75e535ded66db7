/*
 * Closed set of three states: success or error, each with an optional message, and loading.
 */
package com.pellatro.ui.coupon.popup.states

sealed class PaymentDetailsEvent {

    data class SuccessResult(val successMessage: String? = null) : PaymentDetailsEvent()
    data class Error(val errorMessage: String? = null) : PaymentDetailsEvent()
    object Loading : PaymentDetailsEvent()
}
