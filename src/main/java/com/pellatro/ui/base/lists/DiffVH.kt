/*
 * Keeps the last bound item untyped and reads it back through an unchecked cast. bind stores the
 * item first and then takes either the full or the partial render path.
 */
package com.pellatro.ui.base.lists

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of a [DiffAdapter]. render(data) draws the whole row; render(data, payloads) redraws
 * only the parts named by the payload keys of the list's diff callback. [data] is the item last
 * bound, set before each render, so click listeners read the row's current item. T is `out` so an
 * adapter of several row types can treat its holders as DiffVH<BaseType>.
 */
abstract class DiffVH<out T>(containerView: View) : RecyclerView.ViewHolder(containerView) {

    private var item: Any? = null

    /**
     * Must not be read before the first bind: item is still null then, and the cast fails for a
     * non-null T.
     */
    @Suppress("UNCHECKED_CAST")
    val data: T
        get() = item as T

    val context: Context
        get() = itemView.context

    fun getString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun bind(data: @UnsafeVariance T, payloads: Set<String>? = null) {
        item = data
        // Only a null payload set means a full redraw; an empty set still takes the partial
        // render.
        if (payloads == null) render(data) else render(data, payloads)
    }

    abstract fun render(data: @UnsafeVariance T)
    abstract fun render(data: @UnsafeVariance T, payloads: Set<String>)
}
