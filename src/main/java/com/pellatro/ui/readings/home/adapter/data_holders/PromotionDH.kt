/*
 * Data class of four non-null strings, compared by value and copyable.
 */
package com.pellatro.ui.readings.home.adapter.data_holders

data class PromotionDH(
    val title: String,
    val subTitle: String,
    val buttonText: String,
    val imageUrl: String
)
