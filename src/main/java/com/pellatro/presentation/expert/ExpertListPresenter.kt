/*
 * Builds ExpertListRequest objects from paging, category, coupon, search, favourite and status
 * arguments and sends them through restService.expertList. Returned Advisor objects are converted
 * with AdvisorTransformer.toLegacy and passed to the view along with the response coupon. The
 * overrides with nullable arguments unwrap them and delegate to the non-null overloads, and every
 * path ends in getExperts(ExpertListRequest). chatAvailable is presenter state set by
 * setChatAvailable and copied into each request the overloads build, so it must be set before
 * fetching. The expert count is fetched by a separate call whose result goes to showCount.
 */
package com.pellatro.presentation.expert

import android.text.TextUtils
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyArrayResponse
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.home.Advisor
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.presentation.base.BasePresenter
import com.pellatro.ui.chats.chat_details.AdvisorTransformer

/**
 * The tag is stored by init, so every callback later built with requestTag carries it.
 */
class ExpertListPresenter(tag: Any?) :
    BasePresenter<ExpertListContract.View>(), ExpertListContract.Presenter {
    /**
     * Copied into requests as 1 when true and 0 when false.
     */
    private var chatAvailable = false
    var count = 0


    override fun getExperts(count: Int?, categoryId: Int, couponMap: HashMap<String, Any>, filter: String, isFavourite: Boolean?,
        offset: Int) {
        // A null count or isFavourite throws NullPointerException here, before any request is
        // built.
        getExperts(count!!, categoryId, couponMap, filter, isFavourite!!, offset)
    }

    override fun getExpertsCount(expertListRequest: ExpertListRequest) {
        restService.expertCount(expertListRequest)
                .enqueue(object : CancelableCallback<BaseResponse<EmptyArrayResponse>>() {
                    override fun onError(error: Throwable) {
                        error.printStackTrace()
                    }
                    override fun onResponse(response: BaseResponse<EmptyArrayResponse>) {
                        if (view != null) view!!.showCount(response.count)
                    }
                })
    }

    /**
     * Only service and availableOnly are set here; chatAvailable, paging and search are left at
     * the request's defaults.
     */
    override fun getExpertsFilter(online: Boolean, currentCategory: String) {
        val expertListRequest = ExpertListRequest()
        expertListRequest.service = currentCategory
        expertListRequest.availableOnly = online
        getExperts(expertListRequest)
    }

    override fun setChatAvailable(available: Boolean) {
        chatAvailable = available
    }

    override fun getExperts(count: Int?, categoryId: Int, couponMap: HashMap<String, Any>, filter: String, isFavourite: Boolean?,
        offset: Int, status: Int) {
        getExperts(count!!, categoryId, couponMap, filter, isFavourite!!, offset, status)
    }

    fun getExperts(count: Int, categoryId: Int, couponMap: HashMap<String, Any>, filter: String, isFavourite: Boolean, offset: Int) {
        val expertListRequest = ExpertListRequest()
        expertListRequest.count = count
        expertListRequest.chatAvailable = if (chatAvailable) 1 else 0
        // With categoryId -1, or when listing favourites, categoryId stays unset; for example
        // categoryId 5 with isFavourite true sends no category.
        if (categoryId != -1 && !isFavourite) expertListRequest.categoryId = categoryId
        expertListRequest.couponDataMap = couponMap
        // An empty filter leaves search unset instead of sending an empty string.
        if (!TextUtils.isEmpty(filter)) expertListRequest.search = filter
        expertListRequest.favourite = isFavourite
        expertListRequest.offset = offset
        getExperts(expertListRequest)
    }

    /**
     * Same as the overload above, but it also sets status on the request.
     */
    fun getExperts(count: Int, categoryId: Int, couponMap: HashMap<String, Any>, filter: String, isFavourite: Boolean, offset: Int, status: Int) {
        val expertListRequest = ExpertListRequest()
        expertListRequest.count = count
        expertListRequest.chatAvailable = if (chatAvailable) 1 else 0
        expertListRequest.status = status
        if (categoryId != -1 && !isFavourite) expertListRequest.categoryId = categoryId
        expertListRequest.couponDataMap = couponMap
        if (!TextUtils.isEmpty(filter)) expertListRequest.search = filter
        expertListRequest.favourite = isFavourite
        expertListRequest.offset = offset
        getExperts(expertListRequest)
    }


    override fun getExperts(expertListRequest: ExpertListRequest) {
        // Without a view nothing is sent and no loading indicator is shown.
        if (view == null) return
        checkViewAttached()

        view!!.showLoading()

        restService.expertList(expertListRequest)
                .enqueue(object : CancelableCallback<BaseResponse<List<Advisor>>>(requestTag) {
                    override fun onError(t: Throwable) {
                        checkViewAttached()
                        // hideLoading runs on both the error and success paths, so the indicator
                        // always ends before the result is shown.
                        view!!.hideLoading()
                        view!!.showError(t.message)
                    }
                    override fun onResponse(response: BaseResponse<List<Advisor>>) {
                        checkViewAttached()
                        view!!.hideLoading()
                        // The result is cast to Iterable and each Advisor is mapped with toLegacy
                        // inside the AdvisorTransformer scope; the coupon from the same response
                        // is passed alongside.
                        view!!.showExperts((response.result as Iterable<Advisor>).map { with(AdvisorTransformer) { it.toLegacy() } },
                            response.coupon)
                    }
                })
    }

    /**
     * Runs after the property initializers above, storing the constructor tag for later callbacks.
     */
    init {
        setRequestTag(tag)
    }
}
