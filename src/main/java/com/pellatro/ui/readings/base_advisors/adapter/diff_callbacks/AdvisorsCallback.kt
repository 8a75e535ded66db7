/*
 * Tells DiffUtil how rows of the advisor grid compare. It handles the two row types the grid
 * holds, and any mix of types counts as different items.
 */
package com.pellatro.ui.readings.base_advisors.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.readings.base_advisors.adapter.data_holders.LoaderDH
import com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders.AdvisorLargeDH
import com.pellatro.ui.readings.home.adapter.horizontal.large.diff_callbacks.AdvisorsLargeCallback

/**
 * Advisor grid rows match by advisor id and change with the same payload keys as the large home
 * cards (AdvisorVH rebinds those keys). The loader row at the end is always the same row.
 */
class AdvisorsCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Shared only for its payload logic, so both advisor lists report changes with the same keys.
     */
    private val advisorsCallback = AdvisorsLargeCallback()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        // Two advisors with the same id are the same row even when their fields differ; DiffUtil
        // then checks contents and asks for a payload. An advisor and a loader never match.
        oldItem is AdvisorLargeDH && newItem is AdvisorLargeDH -> oldItem.id == newItem.id
        else -> oldItem is LoaderDH && newItem is LoaderDH
    }

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
        if (oldItem is AdvisorLargeDH && newItem is AdvisorLargeDH) advisorsCallback.advisorPayload(oldItem, newItem)
        else null
}
