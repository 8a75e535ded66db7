/*
 * Discount holds a discount's title and description, and @Parcelize makes it Parcelable.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Discount (

    @SerializedName(value = "user_coupon_id")
    val id: Long,

    @SerializedName(value = "title")
    val title: String?,

    @SerializedName(value = "description")
    val description: String?,

) : Parcelable
