/*
 * Gson model of one credit option with a product id, amount, payable amount, optional real amount,
 * bonus, label and minutes, and boolean display flags.
 */
package com.pellatro.model.balance

import com.google.gson.annotations.SerializedName

data class Credit(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("real_amount")
    val realAmount: Float?,
    @SerializedName("payable_amount")
    val payableAmount: Float,
    @SerializedName("bonus")
    val bonus: Float?,
    @SerializedName("bonus_label")
    val bonusLabel: String?,
    @SerializedName("best_value")
    val bestValue: Boolean,
    @SerializedName("best_seller")
    val bestSeller: Boolean,
    @SerializedName("previous_pick")
    val previousPick: Boolean,
    @SerializedName("highlighted")
    val highlight: Boolean,
    @SerializedName("minutes")
    val minutes: Int?,
    @SerializedName("support_custom_amount")
    val isCustomPrice: Boolean
)
