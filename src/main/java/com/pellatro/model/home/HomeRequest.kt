/*
 * HomeRequest extends Secret and serializes its single field under the JSON key screen.
 */
package com.pellatro.model.home

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class HomeRequest(

    @SerializedName(value = "screen")
    val screen: String,

) : Secret()
