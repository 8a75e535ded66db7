/*
 * Holds the display values for one large advisor card. Avatar, discount, readings count and price
 * may be null, and status holds a StatusView.StatusType.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders

import com.pellatro.views.StatusView

data class AdvisorLargeDH(
    val id: Long,
    val avatarUrl: String?,
    val discount: String?,
    val readingsCount: String?,
    val registerYear: Int,
    val category: String,
    val name: String,
    val price: String?,
    val salePrice: String,
    val chatActive: Boolean,
    val callActive: Boolean,
    val isFavorite: Boolean,
    val languages: List<String>,
    val status: StatusView.StatusType,
    val hasVideo: Boolean
)
