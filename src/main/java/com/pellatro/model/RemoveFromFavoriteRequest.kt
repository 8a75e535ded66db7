/*
 * Body that removes the advisor expertId from favourites, with Secret's credentials.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

data class RemoveFromFavoriteRequest(
    @SerializedName("expert_id")
    val expertId: Long
) : Secret()
