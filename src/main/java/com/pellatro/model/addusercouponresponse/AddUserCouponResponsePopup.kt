package com.pellatro.model.addusercouponresponse

import com.google.gson.annotations.SerializedName
import com.pellatro.core.socket.model.Coupon

/**
 * Popup the server asks to show instead of applying a coupon: a title, the offer text, the
 * button label and the coupon the offer is about.
 */
data class AddUserCouponResponsePopup(
    @SerializedName("title")
    val title: String?,
    @SerializedName("offer_details")
    val offerDetails: String?,
    @SerializedName("button")
    val button: String?,
    @SerializedName("coupon")
    val coupon: Coupon
)
