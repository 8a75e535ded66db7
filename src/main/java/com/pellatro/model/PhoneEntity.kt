/*
 * Gson fills these fields from the settings answer, and country is the only one declared nullable.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * The user's phone as the settings answer holds it: calling code, number, ISO country code and
 * whether it was verified.
 */
data class PhoneEntity(
    @SerializedName("phone_code")
    val code: Int,
    @SerializedName("phone_number")
    val number: Long,
    @SerializedName("country")
    val country: String?,
    @SerializedName("verified")
    val verified: Boolean
) {
    /**
     * Java-style accessor over verified, adding an isVerified() method beside Kotlin's own
     * getVerified().
     */
    fun isVerified(): Boolean = verified
}
