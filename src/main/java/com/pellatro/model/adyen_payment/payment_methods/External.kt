/*
 * Gson-mapped holder of three lists: groups, paymentMethods and storedPaymentMethods, each of its
 * own model type. A list absent from the JSON stays null rather than empty.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName

data class External(@SerializedName("groups")
                    val groups: List<Group>?,
                    @SerializedName("paymentMethods")
                    val paymentMethods: List<PaymentMethod>?,
                    @SerializedName("storedPaymentMethods")
                    val storedPaymentMethods: List<StoredPaymentMethod>?)
