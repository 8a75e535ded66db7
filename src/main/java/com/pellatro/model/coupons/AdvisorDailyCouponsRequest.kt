/*
 * Request body naming one advisor, serialized by Gson under advisor_id.
 */
package com.pellatro.model.coupons

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class AdvisorDailyCouponsRequest(
    @SerializedName("advisor_id")
    val advisorId: Long
) : Secret()
