/*
 * Describes one offered service as an availability flag plus a regular price and a sale price.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code for these three fields.
 */
@Parcelize
data class Service(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("price")
    val price: Double,
    @SerializedName("sale_price")
    val salePrice: Double
) : Parcelable
