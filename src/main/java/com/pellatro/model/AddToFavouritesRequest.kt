/*
 * Names one advisor, by id, to add to the user's favourites.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

data class AddToFavouritesRequest(
    @SerializedName("expert_id")
    val expertId: Long
) : Secret()
