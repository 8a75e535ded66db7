/*
 * Binds an AdvisorPageDH to one pager page: a rounded avatar, a status indicator with controllable
 * visibility, and a click that reports the advisor id. A full render sets all three parts. A
 * payload render rebinds only the parts named by the diff keys.
 */
package com.pellatro.ui.chats.list.adapter.pager

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.util.extentions.loadRoundedUrl
import com.pellatro.views.StatusView

class AdvisorPageVH(
    containerView: View,
    private val onClickListener: AdvisorsPagerAdapter.IClickListener
) : DiffVH<AdvisorPageDH>(containerView) {

    /**
     * Looked up lazily on first access; then cached for the life of the holder.
     */
    private val containerLayout: ConstraintLayout by lazy { itemView.findViewById(R.id.clContainer) }
    private val avatarView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivAvatar) }
    private val statusView: StatusView by lazy { itemView.findViewById(R.id.svStatus) }

    init {
        // data is read when the click happens, not when the listener is set, so the id comes from
        // whatever item is bound at that moment.
        containerLayout.setOnClickListener { onClickListener.openNewExpertDetails(data.id) }
    }

    private fun bindAvatar(dh: AdvisorPageDH) {
        avatarView.loadRoundedUrl(dh.avatarUrl)
    }

    private fun bindShowState(dh: AdvisorPageDH) {
        statusView.isVisible = dh.showState
    }

    private fun bindStatus(dh: AdvisorPageDH) {
        statusView.changeStatus(dh.status)
    }

    override fun render(data: AdvisorPageDH) {
        bindAvatar(data)
        bindStatus(data)
        // Visibility is applied after the status, so the indicator is hidden or shown with its
        // current state.
        bindShowState(data)
    }

    /**
     * Each key rebinds one part; unknown keys are ignored and an empty set changes nothing. For
     * example, {"status", "showStatus"} updates the indicator but keeps the avatar.
     */
    override fun render(data: AdvisorPageDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "avatar" -> bindAvatar(data)
                "status" -> bindStatus(data)
                "showStatus" -> bindShowState(data)
            }
        }
    }

}
