/*
 * Tells the list differ how method chips change: items pair by id, contents compare by equals, and
 * a changed pair yields a set naming only the fields that differ, so only those parts are rebound.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.methods.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.notEqualObjects
import com.pellatro.ui.readings.home.adapter.horizontal.methods.data_holders.MethodDH

/**
 * Method chips match by method id; the payload keys are the ones MethodVH rebinds.
 */
class MethodsCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is MethodDH && newItem is MethodDH && oldItem.id == newItem.id

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Example: a new icon URL alone yields {"icon"}; a pair that differs only in fields not
     * compared here yields an empty set; non-method items get null.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem !is MethodDH || newItem !is MethodDH) return null
        return buildSet {
            if (notEqualObjects(oldItem.iconUrl, newItem.iconUrl)) add("icon")
            if (notEqualObjects(oldItem.name, newItem.name)) add("name")
        }
    }
}
