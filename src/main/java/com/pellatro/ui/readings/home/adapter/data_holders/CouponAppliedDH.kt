/*
 * Wraps a single Coupon, in the same shape as CouponActiveDH.
 */
package com.pellatro.ui.readings.home.adapter.data_holders

import com.pellatro.core.socket.model.Coupon

data class CouponAppliedDH(
    val coupon: Coupon
)
