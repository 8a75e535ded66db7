/*
 * Wraps the price of a random call, read by Gson from the price key.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RandomCall(
    @SerializedName("price")
    val price: Double
) : Parcelable
