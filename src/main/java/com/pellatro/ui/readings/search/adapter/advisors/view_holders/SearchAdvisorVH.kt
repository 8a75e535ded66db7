/*
 * Binds a SearchAdvisorDH into an advisor row and reports taps on the row's content area to the
 * adapter's click listener, passing the advisor id. A full render sets the avatar, name, category
 * and readings count. The payload render rebinds only the fields whose keys arrive in the payload
 * set, so the other views keep what they already show.
 */
package com.pellatro.ui.readings.search.adapter.advisors.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.search.adapter.RecentAdvisorsAdapter
import com.pellatro.ui.readings.search.adapter.advisors.data_holders.SearchAdvisorDH
import com.pellatro.util.extentions.loadRoundedUrl

class SearchAdvisorVH(containerView: View, private val onClickListener: RecentAdvisorsAdapter.IClickListener) :
    DiffVH<SearchAdvisorDH>(containerView) {

    /**
     * Each view is looked up once, on first access; init touches contentLayout, so that lookup
     * happens during construction.
     */
    private val contentLayout: ConstraintLayout by lazy { itemView.findViewById(R.id.clContent) }
    private val avatarView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivAvatar) }
    private val nameView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvName) }
    private val categoryView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvCategory) }
    private val readingsCountView: AppCompatTextView by lazy {
        itemView.findViewById(R.id.tvReadingsCount)
    }

    init {
        contentLayout.setOnClickListener {
            onItemClicked(it)
        }
    }

    private fun onItemClicked(view: View) {
        // Reads the inherited data property at tap time rather than capturing an id when the
        // listener is attached.
        onClickListener.openExpertDetails(data.id)
    }

    private fun bindAvatar(dh: SearchAdvisorDH) {
        avatarView.loadRoundedUrl(dh.avatarUrl)
    }

    private fun bindCategory(dh: SearchAdvisorDH) {
        categoryView.text = dh.category
    }

    private fun bindName(dh: SearchAdvisorDH) {
        nameView.text = dh.name
    }

    private fun bindReadingsCount(dh: SearchAdvisorDH) {
        readingsCountView.text = dh.readingsCount
    }

    override fun render(data: SearchAdvisorDH) {
        bindAvatar(data)
        bindName(data)
        bindCategory(data)
        bindReadingsCount(data)
    }

    override fun render(data: SearchAdvisorDH, payloads: Set<String>) {
        payloads.forEach {
            // Keys must match these literals exactly; an unknown key is ignored, and an empty set
            // rebinds nothing.
            when (it) {
                "avatar" -> bindAvatar(data)
                "name" -> bindName(data)
                "category" -> bindCategory(data)
                "readingsCount" -> bindReadingsCount(data)
            }
        }
    }
}
