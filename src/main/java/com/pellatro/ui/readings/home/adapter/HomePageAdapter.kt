/*
 * Adapter for the home screen's mixed list, where each item is a data holder object and its class
 * decides how it is shown. getItemViewType maps the item's class to one of the TYPE_ numbers,
 * getLayoutResourceId maps that number to a layout, and createViewHolder builds the matching view
 * holder and gives it the listeners it needs. These three when-blocks must agree: a new item kind
 * needs a branch in each, or that kind throws. HomeCallback is handed to the DiffAdapter base, and
 * the listeners are kept for the adapter's lifetime.
 */
package com.pellatro.ui.readings.home.adapter

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.data_holders.AdvisorsListLargeDH
import com.pellatro.ui.readings.home.adapter.data_holders.AdvisorsListMiniDH
import com.pellatro.ui.readings.home.adapter.data_holders.CallRandomAdvisorDH
import com.pellatro.ui.readings.home.adapter.data_holders.CategoriesListDH
import com.pellatro.ui.readings.home.adapter.data_holders.CouponActiveDH
import com.pellatro.ui.readings.home.adapter.data_holders.CouponsEmptyDH
import com.pellatro.ui.readings.home.adapter.data_holders.CouponsListDH
import com.pellatro.ui.readings.home.adapter.data_holders.MethodsListDH
import com.pellatro.ui.readings.home.adapter.data_holders.PromotionDH
import com.pellatro.ui.readings.home.adapter.data_holders.ReferralDH
import com.pellatro.ui.readings.home.adapter.data_holders.SectionHeaderDH
import com.pellatro.ui.readings.home.adapter.diff_callbacks.HomeCallback
import com.pellatro.ui.readings.home.adapter.horizontal.categories.CategoriesAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.methods.MethodsAdapter
import com.pellatro.ui.readings.home.adapter.view_holders.AdvisorsListLargeVH
import com.pellatro.ui.readings.home.adapter.view_holders.AdvisorsListMiniVH
import com.pellatro.ui.readings.home.adapter.view_holders.CallRandomAdvisorVH
import com.pellatro.ui.readings.home.adapter.view_holders.CategoriesListVH
import com.pellatro.ui.readings.home.adapter.view_holders.CouponActiveVH
import com.pellatro.ui.readings.home.adapter.view_holders.CouponEmptyStateVH
import com.pellatro.ui.readings.home.adapter.view_holders.CouponsListVH
import com.pellatro.ui.readings.home.adapter.view_holders.MethodsListVH
import com.pellatro.ui.readings.home.adapter.view_holders.PromotionVH
import com.pellatro.ui.readings.home.adapter.view_holders.ReferralVH
import com.pellatro.ui.readings.home.adapter.view_holders.SectionHeaderVH

/**
 * Only onClickListener is required; every other listener and couponsSource default to null and are
 * passed unchanged to the view holders that take them.
 */
class HomePageAdapter(
    private val onClickListener: IClickListener,
    private val sectionClickListener: ISectionClickListener? = null,
    private val categoryClickListener: CategoriesAdapter.ICategoryClickListener? = null,
    private val methodClickListener: MethodsAdapter.IMethodClickListener? = null,
    private val randomAdvisorClickListener: IRandomAdvisorClickListener? = null,
    private val referralBannerClickListener: IReferralBannerClickListener? = null,
    private val promotionViewClickListener: IPromotionViewClickListener? = null,
    private val couponsMoreClickListener: ICouponsMoreClickListener? = null,
    private val couponsEmptyStateClickListener: ICouponsEmptyStateClickListener? = null,
    private val couponsSource: String? = null
) : DiffAdapter<DiffVH<Any>, Any>(HomeCallback()) {

    /**
     * These numbers link the three when-blocks and only need to be distinct. For example, a
     * CategoriesListDH gives 4, which selects item_advisors_categories_list and CategoriesListVH.
     */
    companion object {
        const val TYPE_SECTION_HEADER = 1
        const val TYPE_ADVISOR_LIST_MINI = 2
        const val TYPE_ADVISOR_LIST_LARGE = 3
        const val TYPE_CATEGORIES_LIST = 4
        const val TYPE_COUPONS_LIST = 5
        const val TYPE_CALL_RANDOM_ADVISOR = 6
        const val TYPE_COUPON_ACTIVE = 7
        const val TYPE_PROMOTION = 8
        const val TYPE_REFERRAL = 9
        const val TYPE_METHODS_LIST = 10
        const val TYPE_COUPONS_EMPTY = 11
    }

    /**
     * Each view holder is typed for its own data holder, so the cast to DiffVH<Any> cannot be
     * checked. Whether a holder receives the right kind of item depends on the mapping in
     * getItemViewType.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> {
        return when (viewType) {
            // The section header receives the coupons "see all" listener, not
            // sectionClickListener.
            TYPE_SECTION_HEADER -> SectionHeaderVH(rootView, couponsMoreClickListener)
            TYPE_ADVISOR_LIST_MINI -> AdvisorsListMiniVH(rootView, onClickListener, sectionClickListener)
            TYPE_ADVISOR_LIST_LARGE -> AdvisorsListLargeVH(rootView, onClickListener, sectionClickListener)
            TYPE_CATEGORIES_LIST -> CategoriesListVH(rootView, categoryClickListener)
            // couponsSource is passed only to the coupons list holder.
            TYPE_COUPONS_LIST -> CouponsListVH(rootView, onClickListener, couponsSource)
            TYPE_CALL_RANDOM_ADVISOR -> CallRandomAdvisorVH(rootView, randomAdvisorClickListener)
            TYPE_COUPON_ACTIVE -> CouponActiveVH(rootView, onClickListener)
            TYPE_PROMOTION -> PromotionVH(rootView, promotionViewClickListener)
            TYPE_REFERRAL -> ReferralVH(rootView, referralBannerClickListener)
            TYPE_METHODS_LIST -> MethodsListVH(rootView, methodClickListener)
            TYPE_COUPONS_EMPTY -> CouponEmptyStateVH(rootView, couponsEmptyStateClickListener)
            else -> throw Exception("This item type not supported by this adapter!")
        } as DiffVH<Any>
    }

    override fun getItemViewType(position: Int): Int {
        // The branches test the item's runtime class, and the eleven holder classes are distinct,
        // so their order does not change the result. An item of any other class throws, so the
        // list may hold only these classes.
        return when (getItem(position)) {
            is SectionHeaderDH -> TYPE_SECTION_HEADER
            is AdvisorsListMiniDH -> TYPE_ADVISOR_LIST_MINI
            is AdvisorsListLargeDH -> TYPE_ADVISOR_LIST_LARGE
            is CategoriesListDH -> TYPE_CATEGORIES_LIST
            is CouponsListDH -> TYPE_COUPONS_LIST
            is CallRandomAdvisorDH -> TYPE_CALL_RANDOM_ADVISOR
            is PromotionDH -> TYPE_PROMOTION
            is ReferralDH -> TYPE_REFERRAL
            is CouponActiveDH -> TYPE_COUPON_ACTIVE
            is MethodsListDH -> TYPE_METHODS_LIST
            is CouponsEmptyDH -> TYPE_COUPONS_EMPTY
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return when (viewType) {
            TYPE_SECTION_HEADER -> R.layout.item_advisors_section_header
            // The mini and large advisor lists share one layout and differ only in their view
            // holder.
            TYPE_ADVISOR_LIST_MINI,
            TYPE_ADVISOR_LIST_LARGE -> R.layout.item_advisors_list_horizontal
            TYPE_CATEGORIES_LIST -> R.layout.item_advisors_categories_list
            TYPE_COUPONS_LIST -> R.layout.item_coupon_list
            TYPE_METHODS_LIST -> R.layout.item_advisors_methods_list
            TYPE_CALL_RANDOM_ADVISOR -> R.layout.item_advisors_call_random_advisor
            TYPE_COUPON_ACTIVE -> R.layout.item_advisors_coupon_active
            TYPE_PROMOTION -> R.layout.item_advisors_promotion
            TYPE_REFERRAL -> R.layout.item_advisors_referral
            TYPE_COUPONS_EMPTY -> R.layout.item_advisors_coupons_empty_state
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    /**
     * This item-level listener is shared by the mini and large advisor lists, the coupons list and
     * the active-coupon holder. Each callback receives the id of the item that was tapped.
     */
    interface IClickListener {
        fun openExpertDetails(id: Long)
        fun onVideoClicked(id: Long)
        fun onFavoritesClicked(id: Long)
    }

    /**
     * Called when a section's "see all" is tapped, with that section's sorting, category and title.
     */
    interface ISectionClickListener {
        fun onSeeAllClicked(sortCode: String, categoryId: Int, screenTitle: String)
    }

    /**
     * This listener and the single-method ones below are all optional, and each one is given only
     * to the one view holder that uses it.
     */
    interface IPromotionViewClickListener {
        fun onPromotionViewClicked()
    }

    interface IReferralBannerClickListener {
        fun onReferralBannerClickListener()
    }

    interface IRandomAdvisorClickListener {
        fun onCallRandomAdvisorClicked()
    }

    interface ICouponsMoreClickListener {
        fun onSeeAllCouponsClicked()
    }

    interface ICouponsEmptyStateClickListener {
        fun onBrowseAdvisorsClicked()
    }
}
