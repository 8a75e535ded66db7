/*
 * Pairs a raw float amount with its formatted display text, decoded by Gson and passed as a
 * Parcelable.
 */
package com.pellatro.model.payments

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceValue(
        @SerializedName("amount")
        val amount: Float,
        @SerializedName("formatted")
        val formatString: String
) : Parcelable
