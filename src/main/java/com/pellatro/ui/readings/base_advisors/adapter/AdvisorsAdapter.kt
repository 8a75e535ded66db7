/*
 * Feeds advisor cards and loading rows into a DiffAdapter, which compares items with
 * AdvisorsCallback. Each item's class picks a view type. That view type then picks both the layout
 * and the view holder, and only card holders receive the click listener. Any other item class or
 * view type throws.
 */
package com.pellatro.ui.readings.base_advisors.adapter

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.base_advisors.adapter.data_holders.LoaderDH
import com.pellatro.ui.readings.base_advisors.adapter.diff_callbacks.AdvisorsCallback
import com.pellatro.ui.readings.base_advisors.adapter.view_holders.AdvisorVH
import com.pellatro.ui.readings.base_advisors.adapter.view_holders.LoaderVH
import com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders.AdvisorLargeDH

class AdvisorsAdapter(
    private val onClickListener: IClickListener,
    @Suppress("unused") private val searchQuery: String? = null
) : DiffAdapter<DiffVH<Any>, Any>(
    AdvisorsCallback(),
) {

    interface IClickListener{

        fun onVideoClicked(advisorId: Long)
        fun openExpertDetails(advisorId: Long)
        fun onFavoritesClicked(advisorId: Long)
    }

    companion object {
        const val TYPE_ADVISOR = 1
        const val TYPE_LOADER = 2
    }

    /**
     * Only AdvisorLargeDH and LoaderDH items are accepted; for example, a LoaderDH at position 5
     * yields TYPE_LOADER (2).
     */
    override fun getItemViewType(position: Int): Int{
        return when(getItem(position)){
            is AdvisorLargeDH -> TYPE_ADVISOR
            is LoaderDH -> TYPE_LOADER
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return when(viewType) {
            TYPE_ADVISOR-> R.layout.item_advisors_card_medium
            TYPE_LOADER -> R.layout.item_advisors_loader
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    /**
     * The casts hold only because getItemViewType already matched each item to the holder built
     * for its class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> {
        return when (viewType){
            TYPE_ADVISOR -> AdvisorVH(rootView, onClickListener) as DiffVH<Any>
            TYPE_LOADER -> LoaderVH(rootView) as DiffVH<Any>
            else -> throw java.lang.Exception("This item type not supported by this adapter!")
        }
    }
}
