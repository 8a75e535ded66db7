package com.pellatro.ui.base.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of a [DiffAdapter]. render(data) draws the whole row; render(data, payloads) redraws
 * only the parts named by the payload keys of the list's diff callback.
 */
abstract class DiffVH<T>(containerView: View) : RecyclerView.ViewHolder(containerView) {
    abstract fun render(data: T)
    abstract fun render(data: T, payloads: Set<String>)
}
