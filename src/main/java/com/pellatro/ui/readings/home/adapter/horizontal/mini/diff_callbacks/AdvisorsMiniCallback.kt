/*
 * Drives list diffs for a row that mixes mini advisor cards with a "see more" tile. Pairing,
 * equality and per-field change sets are decided per type, and a card never pairs with the tile. A
 * changed pair yields a set of field keys, so only those parts are rebound.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.mini.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.notEqualObjects
import com.pellatro.ui.readings.home.adapter.horizontal.mini.data_holders.AdvisorMiniDH
import com.pellatro.ui.readings.home.adapter.horizontal.see_more.SeeMoreDH

/**
 * Mini advisor cards match by advisor id, the "see more" tile by the list it opens. Payload keys
 * are the ones AdvisorMiniVH and SeeMoreVH rebind.
 */
class AdvisorsMiniCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is AdvisorMiniDH && newItem is AdvisorMiniDH -> oldItem.id == newItem.id
        // Two tiles pair only when both sort code and category match; a tile for another category
        // counts as a removal plus an insertion, not an update.
        oldItem is SeeMoreDH && newItem is SeeMoreDH ->
            oldItem.sortCode == newItem.sortCode && oldItem.categoryId == newItem.categoryId
        else -> false
    }

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Example: a card whose price and salePrice both change yields {"price", "sale_price"}; a pair
     * of mixed or other types gets null.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when {
        oldItem is AdvisorMiniDH && newItem is AdvisorMiniDH -> buildSet {
            if (notEqualObjects(oldItem.avatarUrl, newItem.avatarUrl)) add("avatar")
            if (notEqualObjects(oldItem.name, newItem.name)) add("name")
            if (oldItem.status != newItem.status) add("status")
            if (notEqualObjects(oldItem.discount, newItem.discount)) add("discount")
            if (notEqualObjects(oldItem.readingsCount, newItem.readingsCount)) add("readingsCount")
            if (notEqualObjects(oldItem.price, newItem.price)) add("price")
            if (notEqualObjects(oldItem.salePrice, newItem.salePrice)) add("sale_price")
            if (oldItem.hasVideo != newItem.hasVideo) add("has_video")
        }
        oldItem is SeeMoreDH && newItem is SeeMoreDH -> buildSet {
            if (notEqualObjects(oldItem.iconUrl, newItem.iconUrl)) add("icon")
            if (notEqualObjects(oldItem.backgroundUrl, newItem.backgroundUrl)) add("background")
        }
        else -> null
    }
}
