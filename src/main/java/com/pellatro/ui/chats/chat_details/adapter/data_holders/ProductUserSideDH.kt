/*
 * Immutable view data for a product card on the user side, with an optional avatar, price text and
 * buy-button state.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import com.pellatro.core.socket.model.ProductBox

data class ProductUserSideDH(
    override val id: Int,
    val imageProductUrl: String?,
    val avatarUrl: String?,
    val productName: String,
    val buyText: String,
    val productBox: ProductBox?,
    val price: String,
    val showAvatar: Boolean,
    val btnBuyEnabled: Boolean,
    val showIconBuy: Boolean,
) : BaseMessageDH()
