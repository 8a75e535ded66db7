/*
 * One suggestion chip; its type decides which listener callback a tap calls.
 */
package com.pellatro.ui.readings.search.adapter.categories

data class SearchCategoryDH(
    val id: Int,
    val title: String,
    val type: Type,
    var isSelected: Boolean = false,
)
