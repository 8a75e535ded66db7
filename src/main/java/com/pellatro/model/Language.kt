/*
 * Holds one language entry that Gson maps from JSON, with display fields, an advisor count and a
 * selection flag.
 */
package com.pellatro.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields except isSelected are nullable, and isSelected is a var so the selection can change
 * after parsing.
 */
data class Language(
    @Expose
    @SerializedName("code")
    val code: String?,
    @Expose
    @SerializedName("flag_code")
    val flagCode: String?,
    @Expose
    @SerializedName("flag_icon")
    val flagIcon: String?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("amount_of_advisors")
    val amountOfAdvisors: String?,
    @Expose
    @SerializedName("is_selected")
    var isSelected: Boolean = false
)
