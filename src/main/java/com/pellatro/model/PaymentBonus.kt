package com.pellatro.model

/**
 * The bonus a top-up option adds, as display text, and whether the option is the best value.
 */
data class PaymentBonus(
    val bonus: String,
    val isBestValue: Boolean
)
