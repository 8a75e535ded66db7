/*
 * Describes a see-more entry: an optional title, its Themes value and an optional RequestPayload
 * with sort key and category.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeeMore(
    @SerializedName("title")
    val title: String?,
    @SerializedName("theme")
    val theme: Themes,
    @SerializedName("request_payload")
    val requestPayload: RequestPayload?
) : Parcelable
