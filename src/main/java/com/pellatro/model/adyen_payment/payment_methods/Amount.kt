/*
 * Gson binds the JSON key value to the Float property amount, beside a nullable currency.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName

data class Amount(@SerializedName("value")
                  val amount: Float,
                  @SerializedName("currency")
                  val currency: String?)
