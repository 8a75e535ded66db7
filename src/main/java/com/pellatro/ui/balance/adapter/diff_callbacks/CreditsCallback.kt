/*
 * Lets one DiffUtil list mix preset and custom credit rows by handing each question to a typed
 * callback, but only when both rows are of the same holder class.
 */
package com.pellatro.ui.balance.adapter.diff_callbacks

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.balance.adapter.data_holders.CreditCustomDH
import com.pellatro.ui.balance.adapter.data_holders.CreditDefaultDH

/**
 * Diff of the mixed credits list: rows of the same kind are compared by that kind's callback
 * (its payload keys included); a preset and a custom row are never the same item.
 */
class CreditsCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Each typed callback is made once per CreditsCallback and reused for every comparison.
     */
    private val defaultCallback = CreditDefaultDiffCallback()
    private val customCallback = CreditCustomDiffCallback()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is CreditDefaultDH && newItem is CreditDefaultDH -> defaultCallback.areItemsTheSame(oldItem, newItem)
        oldItem is CreditCustomDH && newItem is CreditCustomDH -> customCallback.areItemsTheSame(oldItem, newItem)
        else -> false
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is CreditDefaultDH && newItem is CreditDefaultDH -> defaultCallback.areContentsTheSame(oldItem, newItem)
        oldItem is CreditCustomDH && newItem is CreditCustomDH -> customCallback.areContentsTheSame(oldItem, newItem)
        else -> false
    }

    /**
     * DiffUtil asks for a payload only after areItemsTheSame returned true, which never happens
     * across kinds, so the null branch is reached only by direct callers. A null payload means a
     * full rebind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when {
        oldItem is CreditDefaultDH && newItem is CreditDefaultDH -> defaultCallback.getChangePayload(oldItem, newItem)
        oldItem is CreditCustomDH && newItem is CreditCustomDH -> customCallback.getChangePayload(oldItem, newItem)
        else -> null
    }
}
