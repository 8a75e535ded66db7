/*
 * Pairs a message id with a Coupon for an outgoing coupon row.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import com.pellatro.core.socket.model.Coupon

data class OutgoingCouponDH(
    override val id: Int,
    val coupon: Coupon
) : BaseMessageDH()
