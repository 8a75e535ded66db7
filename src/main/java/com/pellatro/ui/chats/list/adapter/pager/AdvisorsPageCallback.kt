/*
 * Drives DiffUtil for the advisor pager. Two rows are the same item only when both are
 * AdvisorPageDH with equal ids, and contents are compared with equals. A changed row gets a
 * payload set naming the parts that differ, so only those parts are rebound.
 */
package com.pellatro.ui.chats.list.adapter.pager

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.notEqualObjects

/**
 * Advisor pages match by advisor id; the payload keys are the ones AdvisorPageVH rebinds.
 */
class AdvisorsPageCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is AdvisorPageDH && newItem is AdvisorPageDH && oldItem.id == newItem.id

    /**
     * The items are typed Any, so equality rests on AdvisorPageDH's own equals.
     */
    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem !is AdvisorPageDH || newItem !is AdvisorPageDH) return null
        // The set can be empty when only fields outside these three changed.
        return buildSet {
            if (notEqualObjects(oldItem.avatarUrl, newItem.avatarUrl)) add("avatar")
            if (oldItem.status != newItem.status) add("status")
            if (oldItem.showState != newItem.showState) add("showStatus")
        }
    }
}
