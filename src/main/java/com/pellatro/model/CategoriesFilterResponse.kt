/*
 * Gson model whose "result" key holds a list of category filter groups; it extends BaseResponse
 * typed with EmptyResponse.
 */
package com.pellatro.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoriesFilterResponse(
    @SerializedName("result")
    @Expose
    val result: ArrayList<CategoryFilter>
) : BaseResponse<EmptyResponse>()
