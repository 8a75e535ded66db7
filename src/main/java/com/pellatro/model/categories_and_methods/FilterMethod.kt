package com.pellatro.model.categories_and_methods

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A method offered by the advisor filter, shaped like FilterCategory. isSelected is a var, so a
 * selection can change on the same instance.
 */
data class FilterMethod(
    @SerializedName("id")
    @Expose
    val id: String?,
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("amount_of_advisors")
    @Expose
    val amountOfAdvisors: String?,
    @SerializedName("icon")
    @Expose
    val icon: String?,
    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean = false
)
