/*
 * Loads the user's coupons and adds a coupon for an order through restService, passing the results
 * to the attached view. Both requests use CancelableCallback built with the request tag given at
 * construction. Filter parameters set by initParams are used only by getCouponsWithParams. They
 * are cleared when any coupon load finishes, whether it succeeds or fails.
 */
package com.pellatro.ui.coupon.list

import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.AddUserCouponRequest
import com.pellatro.model.BaseResponse
import com.pellatro.model.UserCouponsRequest
import com.pellatro.model.addusercouponresponse.AddUserCouponResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.presentation.base.BasePresenter

class CouponPresenter(tag : Any?) : BasePresenter<CouponContract.View>(), CouponContract.Presenter {
    /**
     * Because initParams keeps the caller's map, the clear in loadCoupons empties that same map
     * for the caller too. initParams must be called again before each filtered load.
     */
    private var params = HashMap<String, Any>()

    init {
        setRequestTag(tag)
    }

    override fun getCoupons() {
        loadCoupons(UserCouponsRequest())
    }

    override fun getCouponsWithParams() {
        // Only the filtered path turns the loading indicator on, while both paths turn it off in
        // the callbacks.
        view?.showLoading(true)
        val request = UserCouponsRequest()
        request.setCouponDataMap(params)
        loadCoupons(request)
    }

    override fun addCoupon(orderId: Int) {
        checkViewAttached()
        restService.addUserCoupon(AddUserCouponRequest(orderId)).enqueue(object : CancelableCallback<BaseResponse<AddUserCouponResponse>>(requestTag) {
            override fun onError(error: Throwable) {
                checkViewAttached()
                view?.showError(error.message)
            }

            override fun onResponse(response: BaseResponse<AddUserCouponResponse>) {
                checkViewAttached()
                // A non-null popup in the result is shown instead of reporting the coupon as
                // added.
                val popup = response.result?.popup
                if (popup == null) {
                    view?.onCouponAdded(orderId)
                } else {
                    view?.showCouponPopup(popup)
                }
            }
        })
    }

    override fun initParams(params: HashMap<String, Any>) {
        this.params = params
    }

    private fun loadCoupons(request: UserCouponsRequest) {
        checkViewAttached()
        restService.getUserCoupons(request).enqueue(object : CancelableCallback<BaseResponse<List<Coupon>>>(
            requestTag
        ) {
            override fun onError(error: Throwable) {
                params.clear()
                checkViewAttached()
                view?.showError(error.message)
                view?.showLoading(false)
            }

            override fun onResponse(response: BaseResponse<List<Coupon>>) {
                params.clear()
                checkViewAttached()
                view?.showCoupons(response.result)
                view?.showLoading(false)
            }
        })
    }
}
