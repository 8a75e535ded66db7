/*
 * Describes one row type for a RecyclerView adapter: the adapter asks shouldIProcess to pick a
 * binder for an item, createHolder to build its holder, and onBindViewHolder to fill it.
 * onBindViewHolder casts the item and holder to T and VH without a check, then calls bindItem.
 */
package com.pellatro.ui.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

typealias MyAdapterBiner = AdapterBinder<*, out RecyclerView.ViewHolder>

abstract class AdapterBinder<T : AdapterItem, VH : RecyclerView.ViewHolder> {
    abstract fun shouldIProcess(item: AdapterItem): Boolean
    abstract fun layout(context: Context): Int
    abstract fun createHolder(parent: ViewGroup): VH
    @Suppress("UNCHECKED_CAST")
    fun onBindViewHolder(item: AdapterItem, holder: RecyclerView.ViewHolder) {
        this.bindItem(item as T, holder as VH)
    }
    abstract fun bindItem(item: T, holder: VH)

    // Inflates without attaching to the container, so the RecyclerView adds the view itself.
    fun view(container: ViewGroup): View {
        val context = container.context
        return LayoutInflater.from(context).inflate(layout(context), container, false)
    }
}
