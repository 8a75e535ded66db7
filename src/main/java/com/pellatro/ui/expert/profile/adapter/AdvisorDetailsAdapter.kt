/*
 * Maps the items of an expert profile list to row views (section headers, a main info block and
 * reviews), chosen by the class of the item at each position. getItemViewType turns the item class
 * into an int, and that same int is the key in getLayoutResourceId and createViewHolder, so all
 * three when blocks must list the same constants. The listeners passed in are handed on to the
 * holders, and item comparison is left to AdvisorDetailsCallback.
 */
package com.pellatro.ui.expert.profile.adapter

import android.view.View
import com.pellatro.R
import com.pellatro.core.socket.model.Coupon
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.expert.profile.adapter.data_holders.MainInfoDH
import com.pellatro.ui.expert.profile.adapter.data_holders.ReviewDH
import com.pellatro.ui.expert.profile.adapter.diff_callbacks.AdvisorDetailsCallback
import com.pellatro.ui.expert.profile.adapter.view_holders.MainInfoVH
import com.pellatro.ui.expert.profile.adapter.view_holders.ReviewVH
import com.pellatro.ui.readings.home.adapter.data_holders.SectionHeaderDH
import com.pellatro.ui.readings.home.adapter.horizontal.categories.CategoriesAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.methods.MethodsAdapter
import com.pellatro.ui.readings.home.adapter.view_holders.SectionHeaderVH

/**
 * The category and method listeners may be null and reach only the main info holder; the click
 * listener goes to both the main info and review holders.
 */
class AdvisorDetailsAdapter(
    private val clickListener: IClickListener,
    private val categoryListener: CategoriesAdapter.ICategoryClickListener? = null,
    private val methodListener: MethodsAdapter.IMethodClickListener? = null
): DiffAdapter<DiffVH<Any>, Any>(AdvisorDetailsCallback()) {

    companion object {
        const val TYPE_SECTION_HEADER = 1
        const val TYPE_MAIN_INFO = 2
        const val TYPE_REVIEW = 3
    }

    /**
     * Callbacks raised from inside rows, covering the video, the coupon list and daily coupons;
     * the daily coupon holder reuses this same interface.
     */
    interface IClickListener {
        fun onVideoClicked()
        fun onCouponsListScrolled(coupon: Coupon)
        fun onCouponListEmpty()
        fun onClaimDailyCouponClicked()
        fun onDailyCouponClicked(id: Int)
    }

    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> {
        val holder = when (viewType) {
            TYPE_SECTION_HEADER -> SectionHeaderVH(rootView, null)
            TYPE_MAIN_INFO -> MainInfoVH(rootView, clickListener, categoryListener, methodListener)
            TYPE_REVIEW -> ReviewVH(rootView, clickListener)
            else -> throw Exception("This item type not supported by this adapter!")
        }
        // Widens the holder to the Any-typed form the base expects, so each item must be the kind
        // its type's holder renders.
        return holder as DiffVH<Any>
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return when (viewType) {
            TYPE_SECTION_HEADER -> R.layout.item_advisors_section_header
            TYPE_MAIN_INFO -> R.layout.item_advisor_details_info
            TYPE_REVIEW -> R.layout.item_advisor_details_review
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    /**
     * An item of any other class throws here, so only these three data holder types may be
     * submitted.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SectionHeaderDH -> TYPE_SECTION_HEADER
            is MainInfoDH -> TYPE_MAIN_INFO
            is ReviewDH -> TYPE_REVIEW
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }
}
