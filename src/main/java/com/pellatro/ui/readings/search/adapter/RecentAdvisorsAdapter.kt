/*
 * Lists advisor items for the search recents with a single view type. Each SearchAdvisorDH maps to
 * TYPE_ADVISOR, which picks both the row layout and a SearchAdvisorVH that receives the click
 * listener. Diffing is handed to DiffAdapter through SearchAdvisorsCallback.
 */
package com.pellatro.ui.readings.search.adapter

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.search.adapter.advisors.data_holders.SearchAdvisorDH
import com.pellatro.ui.readings.search.adapter.advisors.diff_callbacks.SearchAdvisorsCallback
import com.pellatro.ui.readings.search.adapter.advisors.view_holders.SearchAdvisorVH

class RecentAdvisorsAdapter(private val onClickListener: IClickListener) :
    DiffAdapter<DiffVH<Any>, Any>(SearchAdvisorsCallback()) {

    companion object {
        const val TYPE_ADVISOR = 1
    }

    interface IClickListener {

        fun openExpertDetails(expertId: Long)
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return when (viewType) {
            TYPE_ADVISOR -> R.layout.item_advisors_search_recents
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    /**
     * The holder is cast to DiffVH<Any> so it fits the adapter's generic holder type.
     */
    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> {
        return when (viewType) {
            TYPE_ADVISOR -> SearchAdvisorVH(
                rootView,
                onClickListener
            ) as DiffVH<Any>
            else -> throw Exception("This item type not supported by this adapter!")
        }
    }

    /**
     * Any item that is not a SearchAdvisorDH throws here, before a layout or holder is chosen, so
     * the list may hold only that type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item) {
            is SearchAdvisorDH -> TYPE_ADVISOR
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }
}
