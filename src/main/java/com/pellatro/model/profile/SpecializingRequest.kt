package com.pellatro.model.profile

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Reads the advisor's specialities, or replaces them with these category ids when given. The reply
 * lists the specialities as categories.
 */
data class SpecializingRequest(
    @SerializedName("category_ids")
    val categoryIds: List<Int>? = null
) : Secret()
