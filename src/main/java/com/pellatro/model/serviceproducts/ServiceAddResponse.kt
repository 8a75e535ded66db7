package com.pellatro.model.serviceproducts

import com.google.gson.annotations.SerializedName

/**
 * The id the server gave the new product.
 */
data class ServiceAddResponse(
    @SerializedName("id")
    val id: Int
)
