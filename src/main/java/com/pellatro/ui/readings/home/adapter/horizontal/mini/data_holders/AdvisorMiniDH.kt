/*
 * Immutable model for one mini advisor card, holding preformatted display strings, where nullable
 * fields may be absent.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.mini.data_holders

import com.pellatro.views.StatusView

data class AdvisorMiniDH(
    val id: Long,
    val avatarUrl: String?,
    val discount: String?,
    val readingsCount: String?,
    val name: String,
    val price: String?,
    val salePrice: String,
    val status: StatusView.StatusType,
    val hasVideo: Boolean
)
