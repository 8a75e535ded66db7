/*
 * Drives a RecyclerView from a list of AdapterItem values using a list of binders. A row's view
 * type is the index of the first binder whose shouldIProcess accepts the item, and that index
 * picks the binder that creates the holder. Binding also fires the load-more callback near the end
 * of the list. swapData replaces the list and dispatches a DiffUtil diff.
 */
package com.pellatro.ui.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class DiffAdapter(
    private val delegates: List<MyAdapterBiner>,
    private val prefetchThreshold: Int = 30,
    private val loadMoreCallback: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var data: ArrayList<AdapterItem> = ArrayList()

    private var lastBoundPosition = 0

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {

        val safePosition = if (position < 0) 0 else position
        delegates.forEachIndexed { index, binder ->
            if (binder.shouldIProcess(data[safePosition]))
                // Order of delegates matters: when two binders accept the same item, the earlier
                // index wins, and -1 means no binder accepted it.
                return index // key is index

        }

        return -1
    }

    fun isInDownloadNextItemsZone(): Boolean {
        // With prefetchThreshold 30 and 100 items, this is true once position 71 or later was the
        // last one bound.
        return lastBoundPosition > (data.size - prefetchThreshold)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val safePosition = if (position < 0) 0 else position
        delegates.firstOrNull { it.shouldIProcess(data[safePosition]) }!!
            .onBindViewHolder(data[safePosition], holder)
        // The callback can fire on every bind inside that zone, not just once.
        if (position > data.size - prefetchThreshold) {
            loadMoreCallback?.invoke()
        }

        lastBoundPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val safeType = if (viewType < 0) 0 else viewType
        return delegates[safeType].createHolder(parent)
    }

    fun swapData(items: List<AdapterItem>) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                data[oldItemPosition].uniqueTag() == items[newItemPosition].uniqueTag()

            override fun getOldListSize() = data.size

            override fun getNewListSize() = items.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                data[oldItemPosition] == items[newItemPosition]

        }).also {
            data.clear()
            data.addAll(items)
            it.dispatchUpdatesTo(this)
        }
    }
}
