/*
 * Gson-mapped entry of key, optional and type; optional is a nullable Boolean, so a missing flag
 * reads null rather than false.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName

data class Detail(@SerializedName("key")
                  val key: String?,
                  @SerializedName("optional")
                  val optional: Boolean?,
                  @SerializedName("type")
                  val type: String?)
