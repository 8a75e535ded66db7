/*
 * Loads category lists for an attached view by two routes: a Retrofit call on the rest service
 * with a CancelableCallback built from requestTag, and an Rx single from CategoryUseCase. Both
 * routes hand a result list to showCategories and an error message to showError. The view is read
 * with safe calls when results arrive, so nothing is shown once it is gone. setReqTag must run
 * before getCategories for its tag to reach that call's callback.
 */
package com.pellatro.presentation.category

import com.pellatro.core.socket.model.Category
import com.pellatro.domain.CategoryUseCase
import com.pellatro.model.BaseResponse
import com.pellatro.model.CategoryListRequest
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.presentation.base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class CategoryPresenter @Inject constructor(
    private val useCase: CategoryUseCase
): BasePresenter<CategoryContract.View>(), CategoryContract.Presenter {

    override fun getCategories() {
        checkViewAttached()
        // requestTag is read when the callback object is built, so a tag set afterwards through
        // setReqTag does not affect a request already queued.
        getRestService().categoryList2(CategoryListRequest()).enqueue(object : CancelableCallback<BaseResponse<List<Category>>>(requestTag) {
            override fun onError(error: Throwable) {
                view?.showError(error.message)
            }

            override fun onResponse(response: BaseResponse<List<Category>>?) {
                // A null response gives a null list through the safe call, and the view receives
                // that null instead of an exception.
                view?.showCategories(response?.result as List<Category>?)
            }
        })
    }


    override fun getCategoriesSimpleList() {
        checkViewAttached()
        // The work runs on the io scheduler and delivers on the main thread, where view methods
        // are called; the disposable is kept in compositeDisposable.
        compositeDisposable.add(
            useCase.simpleCategories
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        view?.showError(error.message)
                    },
                    onSuccess = { response ->
                        view?.showCategories(response.result)
                    }
                )
        )
    }

    override fun setReqTag(reqTag: Any) {
        requestTag = reqTag;
    }
}
