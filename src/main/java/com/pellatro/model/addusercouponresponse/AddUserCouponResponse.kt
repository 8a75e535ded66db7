package com.pellatro.model.addusercouponresponse

import com.google.gson.annotations.SerializedName

/**
 * Reply to add-user-coupon. popup is null when the coupon was simply applied; when present, the
 * coupon was not applied and the popup is shown instead. The no-argument form stands for an
 * empty reply.
 */
data class AddUserCouponResponse(
    @SerializedName("popup")
    val popup: AddUserCouponResponsePopup? = null
)
