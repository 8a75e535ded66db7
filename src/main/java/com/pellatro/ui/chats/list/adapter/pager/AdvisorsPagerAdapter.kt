/*
 * Adapts a diffed list of advisor items to pager pages. getItemViewType maps each item to a type.
 * getLayoutResourceId and createViewHolder then map that type to its layout and to an
 * AdvisorPageVH that shares this adapter's click listener.
 */
package com.pellatro.ui.chats.list.adapter.pager

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH

class AdvisorsPagerAdapter(private val onClickListener: IClickListener)
    : DiffAdapter<DiffVH<Any>, Any>(AdvisorsPageCallback()) {

    companion object {
        const val TYPE_ADVISOR = 1
    }

    /**
     * The cast is unchecked because AdvisorPageVH is typed for AdvisorPageDH. Any type other than
     * TYPE_ADVISOR throws.
     */
    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> {
        return when (viewType) {
            TYPE_ADVISOR -> AdvisorPageVH(rootView, onClickListener)
            else -> throw Exception("This item type not supported by this adapter!")
        } as DiffVH<Any>
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not an AdvisorPageDH throws here, so the list must hold only advisor
        // items.
        return when (getItem(position)) {
            is AdvisorPageDH -> TYPE_ADVISOR
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return when (viewType) {
            TYPE_ADVISOR -> R.layout.item_advisors_expert_pager
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    /**
     * Receives the id of the advisor whose page was tapped.
     */
    interface IClickListener {
        fun openNewExpertDetails(id: Long)
    }

}
