/*
 * Shows methods in a staggered grid of three rows that scrolls sideways. Each full render builds a
 * new layout manager and a new MethodsAdapter, submits a copy of the methods list and attaches the
 * adapter. The spacing decoration is added only once per RecyclerView.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.data_holders.MethodsListDH
import com.pellatro.ui.readings.home.adapter.horizontal.methods.MethodsAdapter
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.decorations.SideSpacesItemDecoration

class MethodsListVH(
    containerView: View,
    private val listener: MethodsAdapter.IMethodClickListener?
) : DiffVH<MethodsListDH>(containerView) {

    private val recyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.rvMethods) }

    private fun bindMethods(dh: MethodsListDH) {
        val rv = recyclerView
        // With HORIZONTAL orientation the span count of 3 means three rows, and items fill columns
        // that scroll sideways.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
        // Lets the grid move items between spans to close gaps left when items differ in size.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        rv.layoutManager = layoutManager
        val adapter = MethodsAdapter(listener)
        // toList gives the adapter its own list, so later changes to a mutable dh.methods do not
        // reach the adapter's contents.
        adapter.submitList(dh.methods.toList())
        rv.adapter = adapter
        if (rv.itemDecorationCount == 0) {
            // 4 dp is converted to pixels for the screen density and used as the side spacing
            // between items.
            val spaceEdge = DpPxConvertor.dpToPx(4)
            rv.addItemDecoration(SideSpacesItemDecoration(spaceEdge))
        }
    }

    override fun render(data: MethodsListDH) {
        bindMethods(data)
    }

    override fun render(data: MethodsListDH, payloads: Set<String>) {
    }
}
