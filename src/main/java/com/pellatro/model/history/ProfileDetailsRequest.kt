/*
 * Asks profile/details for the user with profileId, carrying Secret's credentials.
 */
package com.pellatro.model.history

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class ProfileDetailsRequest(
    @SerializedName("profile_id")
    val profileId: Long
) : Secret()
