package com.pellatro.model.serviceproducts

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Adds a product to the advisor's services: its name, price and image (a default image path from
 * service/get-default-images or an uploaded one).
 */
data class ServiceAddRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Float,
    @SerializedName("img")
    val img: String?
) : Secret()
