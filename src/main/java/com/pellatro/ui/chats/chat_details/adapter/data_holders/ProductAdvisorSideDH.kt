/*
 * Immutable view data for a product card on the advisor side, with a price, an optional image and
 * a nullable ProductBox.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import androidx.annotation.DrawableRes
import com.pellatro.core.socket.model.ProductBox

data class ProductAdvisorSideDH(
    override val id: Int,
    val imageProductUrl: String?,
    val productName: String,
    val productBox: ProductBox?,
    val price: String,
    val showRetry: Boolean,
    @DrawableRes val statusIconRes: Int?,
    val showStatusIcon: Boolean
) : BaseMessageDH()
