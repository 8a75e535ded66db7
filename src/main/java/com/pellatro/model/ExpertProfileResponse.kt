/*
 * The review block and both lists are nullable, so a profile without them still reads. Category
 * and Methods here are the categories_and_methods types, not the socket model Category.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName
import com.pellatro.core.socket.model.Expert
import com.pellatro.model.categories_and_methods.Category
import com.pellatro.model.categories_and_methods.Methods

/**
 * An advisor's profile (result of expert/profile): the advisor, the number of reviews, and the
 * categories and reading methods shown on the profile. The locales and whether the advisor has
 * coupons come next to it in the BaseResponse.
 */
data class ExpertProfileResponse(
    @SerializedName("details")
    val details: Expert,
    @SerializedName("reviews")
    val reviews: Reviews?,
    @SerializedName("categories")
    val categories: List<Category>?,
    @SerializedName("methods")
    val methods: List<Methods>?
) {
    /**
     * Matches the object under reviews, which holds the review count.
     */
    data class Reviews(
        @SerializedName("count")
        val count: Int
    )
}
