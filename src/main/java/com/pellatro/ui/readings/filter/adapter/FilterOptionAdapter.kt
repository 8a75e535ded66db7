/*
 * Feeds FilterOptionDH rows into a diff-based list. Every view type inflates the same item layout
 * and gets a FilterOptionVH. FilterOptionDiffCallback detects changes, and every row shares the
 * one click listener passed in.
 */
package com.pellatro.ui.readings.filter.adapter

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.filter.adapter.data_holders.FilterOptionDH
import com.pellatro.ui.readings.filter.adapter.data_holders.OptionType
import com.pellatro.ui.readings.filter.adapter.diff_callbacks.FilterOptionDiffCallback
import com.pellatro.ui.readings.filter.adapter.view_holders.FilterOptionVH

class FilterOptionAdapter(
    private val onClickListener: IClickListener
) : DiffAdapter<DiffVH<FilterOptionDH>, FilterOptionDH>(FilterOptionDiffCallback()) {
    override fun getLayoutResourceId(viewType: Int) = R.layout.item_advisors_filter_option

    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<FilterOptionDH> =
        FilterOptionVH(rootView, onClickListener)

    /**
     * Only the tapped row's OptionType is passed, so the receiver must look up any other row state
     * itself.
     */
    interface IClickListener {
        fun onFilterOptionClicked(optionType: OptionType)
    }
}
