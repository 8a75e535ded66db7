/*
 * Request body for a user id that may be null, with secret and password defaulting to fixed
 * strings.
 */
package com.pellatro.model.dev

import com.google.gson.annotations.SerializedName

data class ClearMobileRequest(
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("secret")
    val secret: String = "YOUR_SECRET",
    @SerializedName("password")
    val password: String = "YOUR_PASSWORD"
)
