/*
 * Mixes compact advisor cards and see-more tiles in one list. Each item's class picks a view type,
 * which selects the layout and the view holder. Advisor cards report taps through IClickListener,
 * and see-more tiles report them through the section listener.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.mini

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.mini.data_holders.AdvisorMiniDH
import com.pellatro.ui.readings.home.adapter.horizontal.mini.diff_callbacks.AdvisorsMiniCallback
import com.pellatro.ui.readings.home.adapter.horizontal.mini.view_holders.AdvisorMiniVH
import com.pellatro.ui.readings.home.adapter.horizontal.see_more.SeeMoreDH
import com.pellatro.ui.readings.home.adapter.horizontal.see_more.SeeMoreVH

class AdvisorsMiniAdapter(

    private val clickListener: IClickListener,
    private val sectionListener: HomePageAdapter.ISectionClickListener?

) : DiffAdapter<DiffVH<Any>, Any>(AdvisorsMiniCallback()) {

    interface IClickListener {

        fun openAdvisorDetails(id: Long)
    }

    /**
     * Type 1 stands for advisor cards and type 2 for see-more tiles. The same numbers key the
     * layout, view holder and item lookups below.
     */
    companion object {

        const val TYPE_ADVISOR = 1
        const val TYPE_SEE_MORE = 2
    }

    override fun getLayoutResourceId(viewType: Int): Int = when (viewType) {

        TYPE_ADVISOR -> R.layout.item_advisors_card_mini
        TYPE_SEE_MORE -> R.layout.item_advisors_see_more_mini

        else -> throw RuntimeException("This item type not supported by this adapter!")
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> = when (viewType) {

        TYPE_ADVISOR -> AdvisorMiniVH(rootView, clickListener) as DiffVH<Any>
        TYPE_SEE_MORE -> SeeMoreVH(rootView, sectionListener) as DiffVH<Any>

        else -> throw Exception("This item type not supported by this adapter!")
    }

    /**
     * An AdvisorMiniDH gives 1 and a SeeMoreDH gives 2. Any other item throws.
     */
    override fun getItemViewType(position: Int): Int {

        val item = getItem(position)

        return when (item) {

            is AdvisorMiniDH -> TYPE_ADVISOR
            is SeeMoreDH -> TYPE_SEE_MORE

            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }
}
