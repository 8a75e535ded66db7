package com.pellatro.model

/**
 * A top-up option of the credits list: its price as text (for example "9.99") and the bonus it
 * brings, if any.
 */
data class AddCreditItem(
    val price: String,
    val paymentBonus: PaymentBonus?
)
