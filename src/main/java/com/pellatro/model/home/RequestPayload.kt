/*
 * Holds the sort key and category id of a request payload; either may be null.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestPayload(
    @SerializedName("sortby")
    val sortBy: String?,
    @SerializedName("category_id")
    val categoryId: Int?
) : Parcelable
