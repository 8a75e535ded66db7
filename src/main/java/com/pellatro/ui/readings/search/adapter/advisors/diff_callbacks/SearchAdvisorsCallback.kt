/*
 * Diff rules for the recent advisors row: it pairs by id, compares by equals, and reports changed
 * fields as a key set, so only those are rebound.
 */
package com.pellatro.ui.readings.search.adapter.advisors.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.notEqualObjects
import com.pellatro.ui.readings.search.adapter.advisors.data_holders.SearchAdvisorDH

/**
 * Recent advisors match by advisor id; the payload keys are the ones SearchAdvisorVH rebinds.
 */
class SearchAdvisorsCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Different ids count as a removal plus an insertion rather than an update.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is SearchAdvisorDH && newItem is SearchAdvisorDH && oldItem.id == newItem.id

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Example: a new readings count alone yields {"readingsCount"}; any non-recent item gets null.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem !is SearchAdvisorDH || newItem !is SearchAdvisorDH) return null
        return buildSet {
            if (notEqualObjects(oldItem.avatarUrl, newItem.avatarUrl)) add("avatar")
            if (notEqualObjects(oldItem.name, newItem.name)) add("name")
            if (notEqualObjects(oldItem.category, newItem.category)) add("category")
            if (notEqualObjects(oldItem.readingsCount, newItem.readingsCount)) add("readingsCount")
        }
    }
}
