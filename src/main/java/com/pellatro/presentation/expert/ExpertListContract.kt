/*
 * Declares the advisor list screen. The view shows a page of advisors with an optional coupon, a
 * count, progress and errors. The presenter offers several ways to request them.
 */
package com.pellatro.presentation.expert

import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.model.ExpertListRequest
import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

interface ExpertListContract {
    interface View : MvpView {
        fun showExperts(experts: List<Expert>, coupon: Coupon?)
        fun showCount(count: Int)
        fun showLoading()
        fun hideLoading()
        fun showError(error: String?)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * The first two overloads differ only in the trailing status argument; count and
         * isFavourite may be null.
         */
        fun getExperts(count: Int?, categoryId: Int, couponMap: HashMap<String, Any>, filter: String,
                       isFavourite: Boolean?, offset: Int)

        fun getExperts(count: Int?, categoryId: Int, couponMap: HashMap<String, Any>, filter: String,
                       isFavourite: Boolean?, offset: Int, status: Int)

        fun getExperts(expertListRequest: ExpertListRequest)

        fun getExpertsCount(expertListRequest: ExpertListRequest)

        fun getExpertsFilter(online: Boolean, currentCategory: String)

        fun setChatAvailable(available: Boolean)
    }
}
