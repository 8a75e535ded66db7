/*
 * Diff rules for the single large advisors-list row: any two holders count as the same row,
 * contents match when equalObjects finds their advisors equal, and a change yields an empty
 * payload set.
 */
package com.pellatro.ui.readings.home.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.equalObjects
import com.pellatro.ui.readings.home.adapter.data_holders.AdvisorsListLargeDH
import java.util.LinkedHashSet

class AdvisorsListLargeDiffCallback : DiffUtil.ItemCallback<AdvisorsListLargeDH>() {

    companion object {
        const val DIFF_ADVISORS_LIST = "advisors"
    }

    /**
     * Always true, so a new advisors list shows up as a content change on the same row rather than
     * a remove and an insert.
     */
    override fun areItemsTheSame(
        oldItem: AdvisorsListLargeDH,
        newItem: AdvisorsListLargeDH
    ): Boolean = true

    override fun areContentsTheSame(
        oldItem: AdvisorsListLargeDH,
        newItem: AdvisorsListLargeDH
    ): Boolean = equalObjects(oldItem.advisors, newItem.advisors)

    override fun getChangePayload(
        oldItem: AdvisorsListLargeDH,
        newItem: AdvisorsListLargeDH
    ): Set<String> = LinkedHashSet<String>()
}
