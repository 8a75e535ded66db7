/*
 * Holds an incoming coupon row: the socket-model Coupon plus avatar URL and display flag.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import com.pellatro.core.socket.model.Coupon

data class IncomingCouponDH(
    override val id: Int,
    val coupon: Coupon,
    val avatarUrl: String?,
    val showAvatar: Boolean
) : BaseMessageDH()
