package com.pellatro.ui.readings.home.adapter.data_holders

import com.pellatro.ui.readings.home.adapter.horizontal.categories.data_holders.CategoryDH

/**
 * This DH used for categories list.
 */
data class CategoriesListDH(
    val categories: List<CategoryDH>
)
