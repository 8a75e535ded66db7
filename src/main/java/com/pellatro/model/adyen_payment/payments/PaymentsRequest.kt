/*
 * Gson-mapped request body carrying an amount, a currency and a payment-method map for a payment
 * call, while static_type and static_value are optional and default to null.
 */
package com.pellatro.model.adyen_payment.payments

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class PaymentsRequest(
    @SerializedName("amount")
    val amount: Float?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("paymentMethod")
    val paymentMethod: Map<String, Any>?,
    @SerializedName("static_type")
    val staticType: String? = null,
    @SerializedName("static_value")
    val staticValue: Long? = null
) : Secret()
