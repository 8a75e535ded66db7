/*
 * Tells DiffUtil how to compare CreditCustomDH rows. Rows match by productId, and their content
 * counts as unchanged only when amount, selected, bonus, isError, errorText and minutes all
 * compare equal. DiffUtil asks for a payload only after areItemsTheSame is true and
 * areContentsTheSame is false. getChangePayload then names each changed part as a string key,
 * which CreditCustomVH.render(data, payloads) reads to redraw just those views.
 */
package com.pellatro.ui.balance.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.balance.adapter.data_holders.CreditCustomDH
import com.pellatro.ui.base.lists.equalObjects
import com.pellatro.ui.base.lists.notEqualObjects

class CreditCustomDiffCallback: DiffUtil.ItemCallback<CreditCustomDH>() {
    override fun areItemsTheSame(oldItem: CreditCustomDH, newItem: CreditCustomDH): Boolean {
        return equalObjects(oldItem.productId, newItem.productId)
    }

    override fun areContentsTheSame(oldItem: CreditCustomDH, newItem: CreditCustomDH): Boolean {
        return equalObjects(oldItem.amount, newItem.amount)
                && equalObjects(oldItem.selected, newItem.selected)
                && equalObjects(oldItem.bonus, newItem.bonus)
                && equalObjects(oldItem.isError, newItem.isError)
                && equalObjects(oldItem.errorText, newItem.errorText)
                && equalObjects(oldItem.minutes, newItem.minutes)
    }

    /**
     * Several keys can come back together, e.g. a new amount plus a new error text gives {amount,
     * error}.
     */
    override fun getChangePayload(oldItem: CreditCustomDH, newItem: CreditCustomDH): Set<String> {
        val diffType = mutableSetOf<String>()

        if (notEqualObjects(oldItem.amount, newItem.amount))
            diffType.add(DIFF_AMOUNT)
        if (notEqualObjects(oldItem.selected, newItem.selected))
            diffType.add(DIFF_SELECTED)
        // bonusLabel takes no part in areContentsTheSame, so it only adds DIFF_BONUS when a
        // compared field has also changed.
        if (notEqualObjects(oldItem.bonus, newItem.bonus) || notEqualObjects(oldItem.bonusLabel, newItem.bonusLabel))
            diffType.add(DIFF_BONUS)
        if (notEqualObjects(oldItem.minutes, newItem.minutes))
            diffType.add(DIFF_MINUTES)
        // The error flag and the error text share one key, which the view holder answers with a
        // full re-render.
        if (notEqualObjects(oldItem.errorText, newItem.errorText) || notEqualObjects(oldItem.isError, newItem.isError))
            diffType.add(DIFF_ERROR)

        return diffType
    }

    companion object {
        const val DIFF_AMOUNT = "amount"
        const val DIFF_BONUS = "bonus"
        const val DIFF_SELECTED = "selected"
        const val DIFF_ERROR = "error"
        const val DIFF_MINUTES = "minutes"
    }
}
