/*
 * Shows a horizontally scrolling row of mini advisor cards in a home-page section. A nested
 * adapter is created lazily and attached during construction with a horizontal linear layout and a
 * single divider decoration. Both render paths submit the data holder's advisors list to it. The
 * mini adapter has its own click interface, so a bridging object turns its advisor taps into the
 * home-page listener's expert-details call. See-all taps reach the section listener only when one
 * was passed; it defaults to null.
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
import com.pellatro.ui.readings.home.adapter.data_holders.AdvisorsListMiniDH
import com.pellatro.ui.readings.home.adapter.horizontal.mini.AdvisorsMiniAdapter

class AdvisorsListMiniVH(
        containerView: View,
        private val clickListener: HomePageAdapter.IClickListener,
        private val sectionClickListener: HomePageAdapter.ISectionClickListener? = null
) :
        DiffVH<AdvisorsListMiniDH>(containerView) {

    private val recyclerView: RecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.rvAdvisors) }

    private val advisorsAdapter: AdvisorsMiniAdapter by lazy {
        AdvisorsMiniAdapter(
                object : AdvisorsMiniAdapter.IClickListener {
                    // The advisor id is passed through unchanged to openExpertDetails.
                    override fun openAdvisorDetails(advisorId: Long) {
                        clickListener.openExpertDetails(advisorId)
                    }
                },
                object : HomePageAdapter.ISectionClickListener {
                    // With the default null listener, see-all taps inside this row do nothing.
                    override fun onSeeAllClicked(sortCode: String, categoryId: Int, screenTitle: String) {
                        sectionClickListener?.onSeeAllClicked(sortCode, categoryId, screenTitle)
                    }
                })
    }

    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            adapter = advisorsAdapter

            // Uses a different divider drawable than the large row. The guard keeps it to one
            // decoration.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                        DividerItemDecoration(
                                ContextCompat.getDrawable(context, R.drawable.item_divider),
                                false,
                                false
                        )
                )
            }
        }
    }

    private fun bindAdvisors(dh: AdvisorsListMiniDH) {
        recyclerView.apply {
            advisorsAdapter.submitList(dh.advisors)
        }
    }

    override fun render(data: AdvisorsListMiniDH) {
        bindAdvisors(data)
    }

    /**
     * Payloads are ignored; the full list is resubmitted the same way as in a full render.
     */
    override fun render(data: AdvisorsListMiniDH, payloads: Set<String>) {
        bindAdvisors(data)
    }

}
