package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * One page of an advisor's reviews: count reviews from offset on.
 */
data class ExpertReviewsRequest(
    @SerializedName("expert_id")
    var expertId: Long = 0,
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("offset")
    var offset: Int = 0
) : Secret()
