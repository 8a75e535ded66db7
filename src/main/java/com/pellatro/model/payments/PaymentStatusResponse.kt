/*
 * Holds a payment status result decoded by Gson from snake_case JSON keys: a success flag, the
 * amount, bonus and overall amount as PriceValue pairs, a theme, and three text fields.
 */
package com.pellatro.model.payments

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pellatro.model.auth.Themes
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every field, including Themes, must be a type it can
 * write.
 */
@Parcelize
data class PaymentStatusResponse(
        @SerializedName("status")
        val status: Boolean,
        @SerializedName("amount")
        val amount: PriceValue,
        @SerializedName("bonus")
        val bonus: PriceValue,
        @SerializedName("overall_amount")
        val overallAmount: PriceValue,
        @SerializedName("theme")
        val theme: Themes,
        @SerializedName("summary")
        val summary: String,
        @SerializedName("info")
        val info: String,
        @SerializedName("charges_notice")
        val chargeNotice: String
) : Parcelable
