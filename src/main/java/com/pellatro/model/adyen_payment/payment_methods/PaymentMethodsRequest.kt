/*
 * Carries an amount and a currency code, serialized under those JSON keys.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Inherits from Secret, adding only these two fields.
 */
data class PaymentMethodsRequest(
    @SerializedName("amount")
    val amount: Float?,
    @SerializedName("currency")
    val currency: String?
) : Secret()
