/*
 * Feeds a horizontal list that mixes large advisor cards with a see-more item, held as Any and
 * diffed by AdvisorsLargeCallback. getItemViewType picks a type from the item's data-holder class.
 * createViewHolder builds the matching holder, giving the advisor listener to cards and the
 * section listener to see-more. Any other item class or type value throws instead of rendering.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.large

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders.AdvisorLargeDH
import com.pellatro.ui.readings.home.adapter.horizontal.large.diff_callbacks.AdvisorsLargeCallback
import com.pellatro.ui.readings.home.adapter.horizontal.large.view_holders.AdvisorLargeVH
import com.pellatro.ui.readings.home.adapter.horizontal.see_more.SeeMoreDH
import com.pellatro.ui.readings.home.adapter.horizontal.see_more.SeeMoreVH

class AdvisorsLargeAdapter(
    private val onClickListener: HomePageAdapter.IClickListener,
    private val sectionClickListener: HomePageAdapter.ISectionClickListener?
) : DiffAdapter<DiffVH<Any>, Any>(AdvisorsLargeCallback()) {

    /**
     * Each holder is typed on its own data holder, so the cast to DiffVH<Any> holds only while
     * getItemViewType sends each item to the holder for its class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> =
        when (viewType) {
            TYPE_ADVISOR -> AdvisorLargeVH(rootView, onClickListener) as DiffVH<Any>
            TYPE_SEE_MORE -> SeeMoreVH(rootView, sectionClickListener) as DiffVH<Any>
            else -> throw Exception("This item type not supported by this adapter!")
        }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is AdvisorLargeDH -> {
                TYPE_ADVISOR
            }
            is SeeMoreDH -> {
                TYPE_SEE_MORE
            }
            else -> {
                throw RuntimeException("This item type not supported by this adapter!")
            }
        }

    /**
     * Compares its argument with TYPE_ADVISOR (1) and TYPE_SEE_MORE (2) to pick the card or
     * see-more layout.
     */
    override fun getLayoutResourceId(position: Int): Int =
        when (position) {
            TYPE_ADVISOR -> {
                R.layout.item_advisors_card_large
            }
            TYPE_SEE_MORE -> {
                R.layout.item_advisors_see_more_large
            }
            else -> {
                throw RuntimeException("This item type not supported by this adapter!")
            }
        }

    companion object {
        const val TYPE_ADVISOR = 1
        const val TYPE_SEE_MORE = 2
    }
}
