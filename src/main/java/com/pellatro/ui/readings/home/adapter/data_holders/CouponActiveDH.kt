/*
 * Wraps the Coupon for the home list's active-coupon item.
 */
package com.pellatro.ui.readings.home.adapter.data_holders

import com.pellatro.core.socket.model.Coupon

data class CouponActiveDH(
    val coupon: Coupon
)
