/*
 * Compares tiles of the categories strip: identity by id, content by equality, and a payload set
 * that names only the changed fields.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.categories.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.notEqualObjects
import com.pellatro.ui.readings.home.adapter.horizontal.categories.data_holders.CategoryDH

/**
 * Category tiles match by category id; the payload keys are the ones CategoryVH rebinds.
 */
class CategoriesCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * A row that is not a CategoryDH never matches.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is CategoryDH && newItem is CategoryDH && oldItem.id == newItem.id

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Example: a tile whose name and icon changed gives {"icon", "name"}; the id cannot differ
     * here, because it is what matched the two tiles.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem !is CategoryDH || newItem !is CategoryDH) return null
        return buildSet {
            if (notEqualObjects(oldItem.backgroundUrl, newItem.backgroundUrl)) add("background")
            if (notEqualObjects(oldItem.iconUrl, newItem.iconUrl)) add("icon")
            if (notEqualObjects(oldItem.name, newItem.name)) add("name")
        }
    }
}
