/*
 * Feeds a horizontal list whose items must all be CategoryDH. getItemViewType maps each item to
 * TYPE_CATEGORY. That type then picks the layout in getLayoutResourceId and a CategoryVH in
 * createViewHolder. Any other item or view type throws.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.categories

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.horizontal.categories.data_holders.CategoryDH
import com.pellatro.ui.readings.home.adapter.horizontal.categories.diff_callbacks.CategoriesCallback
import com.pellatro.ui.readings.home.adapter.horizontal.categories.view_holders.CategoryVH

/**
 * The listener may be null and is handed to every CategoryVH created.
 */
class CategoriesAdapter(
    private val categoryClickListener: ICategoryClickListener?
) : DiffAdapter<DiffVH<Any>, Any>(
    CategoriesCallback()
) {

    companion object {
        const val TYPE_CATEGORY = 1
    }

    override fun getLayoutResourceId(
        viewType: Int
    ): Int {
        return when (viewType) {
            TYPE_CATEGORY -> R.layout.item_advisors_categories

            else -> throw RuntimeException("This item type not supported by this adapter!")
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a CategoryDH fails here, before a view holder is ever created.
        return when (getItem(position)) {
            is CategoryDH -> TYPE_CATEGORY

            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    /**
     * The cast is unchecked. It holds only because TYPE_CATEGORY is produced solely for CategoryDH
     * items.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(
        rootView: View,
        viewType: Int
    ): DiffVH<Any> {
        return when (viewType) {
            TYPE_CATEGORY -> CategoryVH(rootView, categoryClickListener) as DiffVH<Any>

            else -> throw Exception("This item type not supported by this adapter!")
        }

    }

    /**
     * Callers implement this to react to a tap on a category tile.
     */
    interface ICategoryClickListener {

        /**
         * Receives the id of the clicked category.
         */
        fun onCategoryClicked(categoryId: Int)
    }
}
