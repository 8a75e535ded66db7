package com.pellatro.model.serviceproducts

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Reads one product by id.
 */
data class ServiceViewRequest(
    @SerializedName("id")
    val id: Int
) : Secret()
