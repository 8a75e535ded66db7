/*
 * Models a named event property whose value has any type, with an optional type label, all
 * serialized by Gson.
 */
package com.pellatro.util.analytics.common

import com.google.gson.annotations.SerializedName

data class EventProperty(
    @SerializedName("name")
    var name: String,
    @SerializedName("value")
    var value: Any,
    @SerializedName("type")
    val type: String?
)
