/*
 * Groups the chat and call services with a sale flag, a discount percent and a currency string.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Chat or call is null when the JSON sends null or omits that key.
 */
@Parcelize
data class Services(
    @SerializedName("chat")
    val chat: Service?,
    @SerializedName("call")
    val call: Service?,
    @SerializedName("has_sale")
    val hasSale: Boolean,
    @SerializedName("discount_percent")
    val discountPercent: Double,
    @SerializedName("currency")
    val currency: String
) : Parcelable
