/*
 * Diffs the items of the large advisor strip, where advisor cards and a see-more tile share one
 * list. Each method branches on the types of the pair. Payload sets are built field by field, so a
 * bound card redraws only the parts that changed.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.large.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.notEqualObjects
import com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders.AdvisorLargeDH
import com.pellatro.ui.readings.home.adapter.horizontal.see_more.SeeMoreDH

/**
 * Large advisor cards are the same row when their advisor id matches, the "see more" tile when it
 * opens the same list. The payload names the changed parts with the keys AdvisorLargeVH and
 * SeeMoreVH rebind.
 */
class AdvisorsLargeCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is AdvisorLargeDH && newItem is AdvisorLargeDH -> oldItem.id == newItem.id
        // Two see-more tiles match when the sort code and category id agree, whatever their
        // titles.
        oldItem is SeeMoreDH && newItem is SeeMoreDH ->
            oldItem.sortCode == newItem.sortCode && oldItem.categoryId == newItem.categoryId
        else -> false
    }

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when {
        oldItem is AdvisorLargeDH && newItem is AdvisorLargeDH -> advisorPayload(oldItem, newItem)
        oldItem is SeeMoreDH && newItem is SeeMoreDH -> buildSet {
            if (notEqualObjects(oldItem.iconUrl, newItem.iconUrl)) add("icon")
            if (notEqualObjects(oldItem.backgroundUrl, newItem.backgroundUrl)) add("background")
        }
        else -> null
    }

    /**
     * Keys of the advisor card parts that differ; an empty set makes the row render in full.
     */
    fun advisorPayload(old: AdvisorLargeDH, new: AdvisorLargeDH): Set<String> = buildSet {
        // Example: after a favourite toggle only isFavorite differs, so the set is
        // {"is_favorite"}. When a sale starts, both price strings change, giving {"price",
        // "sale_price"}.
        if (notEqualObjects(old.avatarUrl, new.avatarUrl)) add("avatar")
        if (notEqualObjects(old.name, new.name)) add("name")
        if (old.status != new.status) add("status")
        if (notEqualObjects(old.discount, new.discount)) add("discount")
        if (notEqualObjects(old.readingsCount, new.readingsCount)) add("readingsCount")
        if (old.registerYear != new.registerYear) add("since_date")
        if (notEqualObjects(old.price, new.price)) add("price")
        if (notEqualObjects(old.salePrice, new.salePrice)) add("sale_price")
        if (old.chatActive != new.chatActive) add("chat_active")
        if (old.callActive != new.callActive) add("call_active")
        if (notEqualObjects(old.category, new.category)) add("category")
        // Flag URL lists are compared element by element, so a change of order counts as a change.
        if (old.languages != new.languages) add("languages")
        if (old.hasVideo != new.hasVideo) add("has_video")
        if (old.isFavorite != new.isFavorite) add("is_favorite")
    }
}
