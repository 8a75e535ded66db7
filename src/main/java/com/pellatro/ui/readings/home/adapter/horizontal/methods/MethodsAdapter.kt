/*
 * Shows a list of method items in one of two layouts and passes taps to an optional listener. Each
 * item's class gives a view type, and that type then picks both the layout and the view holder.
 * MethodVH is used whichever layout is chosen.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.methods

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.horizontal.methods.data_holders.MethodDH
import com.pellatro.ui.readings.home.adapter.horizontal.methods.diff_callbacks.MethodsCallback
import com.pellatro.ui.readings.home.adapter.horizontal.methods.view_holders.MethodVH

class MethodsAdapter(

    private val clickListener: IMethodClickListener?,
    private val detailsLayout: Boolean = false

) : DiffAdapter<DiffVH<Any>, Any>(MethodsCallback()) {

    companion object {

        const val TYPE_METHOD = 1
    }

    interface IMethodClickListener {

        fun onMethodClicked(methodId: Long)
    }

    /**
     * detailsLayout only changes which layout is inflated. Both layouts get a MethodVH, so each
     * one must contain the views it looks up by id.
     */
    override fun getLayoutResourceId(viewType: Int): Int = when (viewType) {

        TYPE_METHOD -> if (detailsLayout) R.layout.item_advisor_details_method else R.layout.item_advisors_method

        else -> throw RuntimeException("This item type not supported by this adapter!")
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> = when (viewType) {

        TYPE_METHOD -> MethodVH(rootView, clickListener) as DiffVH<Any>

        else -> throw Exception("This item type not supported by this adapter!")
    }

    /**
     * Every item must be a MethodDH. Any other item throws here instead of being rendered.
     */
    override fun getItemViewType(position: Int): Int {

        val item = getItem(position)

        return when (item) {

            is MethodDH -> TYPE_METHOD

            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }
}
