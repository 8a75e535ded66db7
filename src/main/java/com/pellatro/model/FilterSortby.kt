/*
 * Holds one sort option, with the JSON field "key" read into code alongside its name.
 */
package com.pellatro.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FilterSortby(
        @SerializedName("key")
        @Expose
        val code: String,
        @SerializedName("name")
        @Expose
        val name: String
)
