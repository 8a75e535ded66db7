/*
 * One named group of filter categories read by Gson. isExpanded is mutable, can also come from
 * JSON, and defaults to false.
 */
package com.pellatro.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryFilter(
    @Expose
    @SerializedName("group_name")
    val groupName: String?,
    @Expose
    @SerializedName("categories")
    val categories: ArrayList<FilterCategory>?,
    @Expose
    @SerializedName("isExpanded")
    var isExpanded: Boolean = false
)
