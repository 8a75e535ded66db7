package com.pellatro.ui.base.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Two nulls are equal. CharSequences compare by text only, so spans are ignored.
 */
fun Any.equalObjects(objA: Any?, objB: Any?): Boolean {
    return if (objA == null && objB == null) {
        true
    } else if (objA != null && objB != null) {
        if (objA is CharSequence && objB is CharSequence) {
            objA.toString() == objB.toString()
        } else {
            objA == objB
        }
    } else {
        false
    }
}

fun Any.notEqualObjects(equal: Any?, previous: Any?): Boolean = !this.equalObjects(equal, previous)

/**
 * List adapter whose rows are [DiffVH]s: a subclass maps each position to a view type, each view
 * type to a layout, and the inflated layout to its holder. Changed rows are rebound with the
 * payload keys the diff callback's getChangePayload returned, so a holder refreshes only those
 * parts; rows without payloads are rendered in full.
 */
abstract class DiffAdapter<VH : DiffVH<T>, T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    abstract fun createViewHolder(rootView: View, viewType: Int): VH

    @LayoutRes
    abstract fun getLayoutResourceId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(
            LayoutInflater.from(parent.context).inflate(getLayoutResourceId(viewType), parent, false),
            viewType
        )

    /**
     * The list is copied: a caller may submit the same mutable list again after changing it (BalanceVM
     * does), which ListAdapter would take for no change.
     */
    override fun submitList(list: List<T>?) = super.submitList(list?.toList())

    override fun submitList(list: List<T>?, commitCallback: Runnable?) = super.submitList(list?.toList(), commitCallback)

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(getItem(position))

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // DiffUtil may merge several changes of one row into one bind, so all key sets are joined.
        val keys = payloads.filterIsInstance<Set<*>>().flatten().filterIsInstance<String>().toSet()
        if (keys.isEmpty()) onBindViewHolder(holder, position) else holder.bind(getItem(position), keys)
    }
}
