/*
 * Diff rules for the single mini advisors-list row: any two holders count as the same row,
 * contents match when equalObjects finds their advisors equal, and a change yields an empty
 * payload set.
 */
package com.pellatro.ui.readings.home.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.equalObjects
import com.pellatro.ui.readings.home.adapter.data_holders.AdvisorsListMiniDH
import java.util.LinkedHashSet

class AdvisorsListMiniDiffCallback : DiffUtil.ItemCallback<AdvisorsListMiniDH>() {

    companion object {
        const val DIFF_ADVISORS_LIST = "advisors"
    }

    /**
     * Always true, so a new advisors list shows up as a content change on the same row rather than
     * a remove and an insert.
     */
    override fun areItemsTheSame(
        oldItem: AdvisorsListMiniDH,
        newItem: AdvisorsListMiniDH
    ): Boolean = true

    override fun areContentsTheSame(
        oldItem: AdvisorsListMiniDH,
        newItem: AdvisorsListMiniDH
    ): Boolean = equalObjects(oldItem.advisors, newItem.advisors)

    override fun getChangePayload(
        oldItem: AdvisorsListMiniDH,
        newItem: AdvisorsListMiniDH
    ): Set<String> = LinkedHashSet<String>()
}
