/*
 * Gson-mapped top level that splits its content into one External object and a nullable list of
 * Native entries.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName

data class Methods(@SerializedName("external")
                   val external: External?,
                   @SerializedName("native")
                   val native: List<Native>?)
