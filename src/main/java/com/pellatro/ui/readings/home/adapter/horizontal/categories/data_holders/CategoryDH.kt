/*
 * Value holder for one category tile; backgroundUrl may be null.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.categories.data_holders

data class CategoryDH(
    val id: Int,
    val iconUrl: String,
    val backgroundUrl: String?,
    val name: String
) {
}
