/*
 * Holds what one advisor page shows. AdvisorPageVH reads id, avatarUrl, status and showState from
 * it.
 */
package com.pellatro.ui.chats.list.adapter.pager

import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.views.StatusView

data class AdvisorPageDH(
    val id: Long,
    val avatarUrl: String,
    val name: String,
    val status: StatusView.StatusType,
    val expert: Expert,
    val coupon: Coupon?,
    var showState: Boolean = false
)
