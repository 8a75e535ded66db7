/*
 * Request body for a payment details call, serialized with Gson, that carries a details map and
 * payment data and extends Secret.
 */
package com.pellatro.model.adyen_payment.details

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * threeDSAuthenticationOnly is false unless a caller passes a value, and both details and
 * paymentData accept null.
 */
data class PaymentDetailsRequest(@SerializedName("details")
                                 val details: Map<String, Any>?,
                                 @SerializedName("paymentData")
                                 val paymentData: String?,
                                 @SerializedName("threeDSAuthenticationOnly")
                                 val threeDSAuthenticationOnly: Boolean = false): Secret()
