/*
 * Tells DiffUtil how to compare CreditDefaultDH rows: identity is productId, and content is
 * unchanged only when amount, selected, isBestPrice, bonus and isMostPopular all compare equal.
 * For a matched row whose content differs, getChangePayload returns one string key per changed
 * field, so the binding side can redraw only those parts.
 */
package com.pellatro.ui.balance.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.balance.adapter.data_holders.CreditDefaultDH
import com.pellatro.ui.base.lists.equalObjects
import com.pellatro.ui.base.lists.notEqualObjects

class CreditDefaultDiffCallback: DiffUtil.ItemCallback<CreditDefaultDH>() {
    override fun areItemsTheSame(oldItem: CreditDefaultDH, newItem: CreditDefaultDH): Boolean {
        return equalObjects(oldItem.productId, newItem.productId)
    }

    override fun areContentsTheSame(oldItem: CreditDefaultDH, newItem: CreditDefaultDH): Boolean {
        return equalObjects(oldItem.amount, newItem.amount)
                && equalObjects(oldItem.selected, newItem.selected)
                && equalObjects(oldItem.isBestPrice, newItem.isBestPrice)
                && equalObjects(oldItem.bonus, newItem.bonus)
                && equalObjects(oldItem.isMostPopular, newItem.isMostPopular)
    }

    /**
     * Each field is checked on its own, so a row that becomes selected and loses its most-popular
     * flag yields {selected, most_popular}. An empty set means none of the checked fields differ.
     */
    override fun getChangePayload(oldItem: CreditDefaultDH, newItem: CreditDefaultDH): Set<String> {
        val diffType = mutableSetOf<String>()

        if (notEqualObjects(oldItem.amount, newItem.amount))
            diffType.add(DIFF_AMOUNT)
        if (notEqualObjects(oldItem.selected, newItem.selected))
            diffType.add(DIFF_SELECTED)
        if (notEqualObjects(oldItem.isMostPopular, newItem.isMostPopular))
            diffType.add(DIFF_MOST_POPULAR)
        if (notEqualObjects(oldItem.isBestPrice, newItem.isBestPrice))
            diffType.add(DIFF_IS_BEST_PRICE)
        // isPrevious takes no part in areContentsTheSame, so DiffUtil reaches this check only when
        // another compared field has also changed.
        if (notEqualObjects(oldItem.isPrevious, newItem.isPrevious))
            diffType.add(DIFF_IS_PREVIOUS)
        if (notEqualObjects(oldItem.bonus, newItem.bonus))
            diffType.add(DIFF_BONUS)

        return diffType
    }

    /**
     * These strings overlap with CreditCustomDiffCallback's keys (amount, selected, bonus), so a
     * key alone does not tell which row type produced it.
     */
    companion object {
        const val DIFF_AMOUNT = "amount"
        const val DIFF_SELECTED = "selected"
        const val DIFF_BONUS = "bonus"
        const val DIFF_MOST_POPULAR = "most_popular"
        const val DIFF_IS_BEST_PRICE = "is_best_price"
        const val DIFF_IS_PREVIOUS = "is_previous"
    }
}
