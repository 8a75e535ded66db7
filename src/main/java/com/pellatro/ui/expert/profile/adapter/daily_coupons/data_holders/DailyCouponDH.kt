/*
 * Holds one daily coupon's id, count, image, selection and disabled state.
 */
package com.pellatro.ui.expert.profile.adapter.daily_coupons.data_holders

data class DailyCouponDH(
    val id: Int,
    val count: Int,
    val image: String,
    val selected: Boolean = false,
    val disabled: Boolean = false
)
