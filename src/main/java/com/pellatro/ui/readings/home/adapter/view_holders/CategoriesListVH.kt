/*
 * Shows a horizontally scrolling row of categories inside one item of the home list. The full
 * render hands the item's data to bindCategories, which sets a horizontal layout manager, submits
 * the categories to one adapter kept for the holder's life, attaches that adapter and adds a
 * divider decoration only the first time. The payload form of render leaves the row as it is.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.base.lists.DividerItemDecoration
import com.pellatro.ui.readings.home.adapter.data_holders.CategoriesListDH
import com.pellatro.ui.readings.home.adapter.horizontal.categories.CategoriesAdapter

class CategoriesListVH(
    containerView: View,
    private val listener: CategoriesAdapter.ICategoryClickListener?
) : DiffVH<CategoriesListDH>(containerView) {

    private val recyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.rvCategories) }
    /**
     * Created lazily on first bind and then reused, so every rebind of this holder feeds the same
     * adapter and the same listener.
     */
    private val adapter by lazy { CategoriesAdapter(listener) }

    private fun bindCategories(dh: CategoriesListDH) {
        val rv = recyclerView
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        adapter.submitList(dh.categories)
        rv.adapter = adapter
        // A recycled holder keeps its RecyclerView's decorations, so this count check stops a new
        // divider being stacked on each rebind, which would make the spacing grow.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                DividerItemDecoration(
                    ContextCompat.getDrawable(rv.context, R.drawable.item_divider),
                    false,
                    false
                )
            )
        }
    }

    override fun render(data: CategoriesListDH) {
        bindCategories(data)
    }

    override fun render(data: CategoriesListDH, payloads: Set<String>) {
    }
}
