/*
 * Gson-mapped banner payload holding a price and a show flag, typed as a BaseResponse with an
 * EmptyResponse result.
 */
package com.pellatro.model.random_advisor

import com.google.gson.annotations.SerializedName
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse

data class RandomAdvisorBannerResponse(
    @SerializedName("price") val price: Float,
    @SerializedName("show") val show: Boolean,
): BaseResponse<EmptyResponse>()
