/*
 * Nested result inside a payment details reply that holds pspReference, refusalReason and
 * resultCode as nullable strings; a key the JSON omits stays null.
 */
package com.pellatro.model.adyen_payment.details

import com.google.gson.annotations.SerializedName

data class Response(@SerializedName("pspReference")
                    val pspReference: String?,
                    @SerializedName("refusalReason")
                    val refusalReason: String?,
                    @SerializedName("resultCode")
                    val resultCode: String?)
