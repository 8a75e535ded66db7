/*
 * Wraps the LanguageFilter groups that arrive under the JSON key result.
 */
package com.pellatro.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Inherits BaseResponse with EmptyResponse as its type argument, and declares result non-null.
 */
data class LanguageFilterResponse(
    @Expose
    @SerializedName("result")
    val result: ArrayList<LanguageFilter>
) : BaseResponse<EmptyResponse>()
