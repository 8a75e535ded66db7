package com.pellatro.ui.readings.filter.categories_adapter

/**
 * One chip of the filter's FlowView: a category or reading method with its icon URL (empty for
 * none) and whether it is currently chosen.
 */
data class FlowItemDH(
    val id: Int,
    val title: String,
    val icon: String,
    val isSelected: Boolean = false,
)
