/*
 * HomeResponse maps the JSON blocks array to Block objects and inherits whatever BaseResponse
 * declares, typed with EmptyResponse.
 */
package com.pellatro.model.home

import com.google.gson.annotations.SerializedName
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse

data class HomeResponse(
    @SerializedName(value = "blocks")
    val blocks: List<Block>,
) : BaseResponse<EmptyResponse>()
