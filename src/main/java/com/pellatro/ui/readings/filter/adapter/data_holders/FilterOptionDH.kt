/*
 * Mutable state for one filter row: its title resource and type, plus the selection flags, count,
 * sort text and price range shown beside the title.
 */
package com.pellatro.ui.readings.filter.adapter.data_holders

import androidx.annotation.StringRes

data class FilterOptionDH(
    @StringRes
    var titleRes: Int,
    val optionType: OptionType,
    val filterGroupType: FilterGroupType,
    var showDropdown: Boolean = false,
    var isSelected: Boolean = false,
    var selectedItemsCount: Int = 0,
    var selectedSortString: String = "",
    var selectedPriceRange: Pair<Float, Float>? = null,
    var isActivated: Boolean = false
)
