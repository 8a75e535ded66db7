/*
 * Data class wrapping a list of Coupon objects; equality compares the lists element by element.
 */
package com.pellatro.ui.readings.home.adapter.data_holders

import com.pellatro.core.socket.model.Coupon

data class CouponsListDH(
    val coupons: List<Coupon>
)
