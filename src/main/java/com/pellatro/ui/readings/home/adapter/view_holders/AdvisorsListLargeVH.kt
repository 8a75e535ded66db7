/*
 * Shows a horizontally scrolling row of large advisor cards inside a home-page section. The holder
 * lazily creates one nested adapter. During construction it attaches that adapter to the
 * RecyclerView with a horizontal linear layout. Every render, full or partial, only submits the
 * data holder's advisors list to that adapter. Item clicks go straight to the given click
 * listener. See-all taps pass through a wrapper to the optional section listener.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.base.lists.DividerItemDecoration
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.data_holders.AdvisorsListLargeDH
import com.pellatro.ui.readings.home.adapter.horizontal.large.AdvisorsLargeAdapter

class AdvisorsListLargeVH(
    containerView: View,
    private val clickListener: HomePageAdapter.IClickListener,
    private val sectionClickListener: HomePageAdapter.ISectionClickListener?
) :
        DiffVH<AdvisorsListLargeDH>(containerView) {

    private val recyclerView: RecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.rvAdvisors) }

    private val advisorsAdapter: AdvisorsLargeAdapter by lazy {
        AdvisorsLargeAdapter(
                clickListener,
            object : HomePageAdapter.ISectionClickListener {
                override fun onSeeAllClicked(sortCode: String, categoryId: Int, screenTitle: String) {
                    sectionClickListener?.onSeeAllClicked(sortCode, categoryId, screenTitle)
                }
            })
    }

    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            adapter = advisorsAdapter

            // Adds the divider only when the RecyclerView has no decorations yet, so the row never
            // gets a stacked second divider that would add its own spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                        DividerItemDecoration(
                                ContextCompat.getDrawable(context, R.drawable.item_divider_16dp),
                                false,
                                false
                        )
                )
            }
        }
    }

    private fun bindAdvisors(dh: AdvisorsListLargeDH) {
        recyclerView.apply {
            advisorsAdapter.submitList(dh.advisors)
        }
    }

    override fun render(data: AdvisorsListLargeDH) {
        bindAdvisors(data)
    }

    /**
     * Payloads are ignored and the whole list is resubmitted. Deciding which cards change is left
     * to the nested adapter's submitList.
     */
    override fun render(data: AdvisorsListLargeDH, payloads: Set<String>) {
        bindAdvisors(data)
    }

}
