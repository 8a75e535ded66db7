package com.pellatro.model.profile

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Reads the advisor's main speciality, or sets it to the category with this id when given.
 */
data class MainSpecializeRequest(
    @SerializedName("category_id")
    val categoryId: Int? = null
) : Secret()
