/*
 * Gson-mapped group that pairs a name with a list of type strings, both nullable.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName

data class Group(@SerializedName("name")
                 val name: String?,
                 @SerializedName("types")
                 val types: List<String>?)
