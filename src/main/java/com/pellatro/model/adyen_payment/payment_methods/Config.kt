/*
 * Gson-mapped pair of clientKey and environment strings, both nullable when the JSON omits them.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName

data class Config(@SerializedName("clientKey")
                  val clientKey: String?,
                  @SerializedName("environment")
                  val environment: String?)
