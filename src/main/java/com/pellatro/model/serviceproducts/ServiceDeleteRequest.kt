package com.pellatro.model.serviceproducts

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Removes the advisor's product with this id.
 */
data class ServiceDeleteRequest(
    @SerializedName("id")
    val id: Int
) : Secret()
