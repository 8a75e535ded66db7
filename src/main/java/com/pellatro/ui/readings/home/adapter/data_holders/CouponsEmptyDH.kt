/*
 * Data for the empty-coupons item; only the title is required.
 */
package com.pellatro.ui.readings.home.adapter.data_holders

data class CouponsEmptyDH(
    val title: String,
    val subTitle: String?,
    val buttonText: String?,
    val imageUrl: String?,
)
