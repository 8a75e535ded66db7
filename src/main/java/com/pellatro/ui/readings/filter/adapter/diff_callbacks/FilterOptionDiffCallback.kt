/*
 * DiffUtil callback for the filter chips row: rows match by option type, contents by data class
 * equality, and a changed row yields the set of keys for the fields that changed.
 */
package com.pellatro.ui.readings.filter.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.readings.filter.adapter.data_holders.FilterOptionDH

/**
 * One row per option type. The payload keys are the ones FilterOptionVH rebinds: the title for a
 * changed count, sorting or price, the dropdown arrow, and the style for selection and activation.
 */
class FilterOptionDiffCallback : DiffUtil.ItemCallback<FilterOptionDH>() {

    /**
     * OptionType is unique per row, since AdvisorsFilterVM builds exactly one chip per type.
     */
    override fun areItemsTheSame(oldItem: FilterOptionDH, newItem: FilterOptionDH): Boolean =
        oldItem.optionType == newItem.optionType

    override fun areContentsTheSame(oldItem: FilterOptionDH, newItem: FilterOptionDH): Boolean =
        oldItem == newItem

    /**
     * Only asked when the contents differ; fields not checked here, such as titleRes, add no key.
     */
    override fun getChangePayload(oldItem: FilterOptionDH, newItem: FilterOptionDH): Any = buildSet {
        if (oldItem.selectedItemsCount != newItem.selectedItemsCount) add("count")
        if (oldItem.selectedSortString != newItem.selectedSortString) add("sorting")
        if (oldItem.selectedPriceRange != newItem.selectedPriceRange) add("price")
        if (oldItem.showDropdown != newItem.showDropdown) add("showDropDown")
        if (oldItem.isSelected != newItem.isSelected) add("isSelected")
        if (oldItem.isActivated != newItem.isActivated) add("isActivated")
    }
}
