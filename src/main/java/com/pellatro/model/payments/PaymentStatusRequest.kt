/*
 * Request body that names a payment by its merchant reference for Gson serialization.
 */
package com.pellatro.model.payments

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class PaymentStatusRequest(
        @SerializedName("merchant_reference")
        val reference: String
) : Secret()
