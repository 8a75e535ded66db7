/*
 * Gson maps the payment-methods reply here, and an extension re-serializes its external methods
 * into an org.json JSONObject.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

data class PaymentMethodsResponse(
    @SerializedName("amount")
    val amount: Amount,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("methods")
    val methods: Methods?,
    @SerializedName("config")
    val config: Config?
)

@Throws(JSONException::class)
fun Methods.adyenResponse(): JSONObject? {

    val external = this.external ?: return null

    val json = Gson().toJson(external)
    return JSONObject(json)
}
