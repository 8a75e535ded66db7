package com.pellatro.model.profile

import com.google.gson.annotations.SerializedName

/**
 * The advisor's main speciality: the category id and its name.
 */
data class MainSpecializeResponse(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("name")
    val name: String?
)
