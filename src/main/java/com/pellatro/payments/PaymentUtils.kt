/*
 * Turns org.json trees into plain Kotlin maps and lists, and builds and converts Adyen Amount
 * values for the app's own Amount model.
 */
package com.pellatro.payments

import com.adyen.checkout.components.model.payments.Amount
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun JSONObject.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    val keysItr = this.keys()
    while (keysItr.hasNext()) {
        val key = keysItr.next()
        var value = get(key)

        // Nested arrays and objects are converted recursively, so no JSONArray or JSONObject
        // remains at any depth.
        if (value is JSONArray) {
            value = value.toList()
        } else if (value is JSONObject) {
            value = value.toMap()
        }
        map[key] = value
    }
    return map
}

@Throws(JSONException::class)
private fun JSONArray.toList(): List<Any> {
    val list = mutableListOf<Any>()
    for (i in 0 until this.length()) {
        var value = get(i)
        if (value is JSONArray) {
            value = value.toList()
        } else if (value is JSONObject) {
            value = value.toMap()
        }
        list.add(value)
    }
    return list
}

fun amountOf(raw: Float, currency: String) = Amount().also {
    it.currency = currency
    // Rounds to the nearest integer with no scaling, so 1299.6f becomes 1300.
    it.value = raw.roundToInt()
}

fun com.adyen.checkout.components.model.payments.Amount.toZAmount(): com.pellatro.model.adyen_payment.payment_methods.Amount {
    // The Int becomes a Float unscaled, so 1299 stays 1299.0.
    return com.pellatro.model.adyen_payment.payment_methods.Amount(value.toFloat(), currency)
}
