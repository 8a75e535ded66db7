package com.pellatro.ui.expert.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import com.base.UiStates
import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.ExpertProfileResponse
import com.pellatro.model.Review
import com.pellatro.model.offline.SetNotificationType
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

@HiltViewModel
class AdvisorDetailsVM @Inject constructor(private val useCases: AdvisorDetailsUseCases) : PagingListVM<Review>() {

    /**
     * Backed by a StateFlow so the LiveData starts with null, and emitting null clears a shown
     * error; an identical message emitted twice in a row is delivered only once.
     */
    private val error: MutableSharedFlow<String?> by lazy { MutableStateFlow<String?>(null) }
    val reviewsState by lazy { error.asLiveData() }

    private val reviews: MutableList<Review> = mutableListOf()
    private var coupons: MutableList<Coupon>? = null
    val showButtonsState by lazy { Channel<Boolean>() }
    val couponState by lazy { MutableStateFlow<Coupon?>(null) }

    var advisorResponse: ExpertProfileResponse? = null
        private set
    val showGrabCouponClickListener = View.OnClickListener {
        // Does nothing until coupons have loaded.
        coupons?.let {
            viewCallback?.onGrabFirstSessionCoupon(it)
        }
    }
    val notificationTypeState: MutableSharedFlow<SetNotificationType> by lazy { MutableSharedFlow() }

    private val notificationsSettingsStateCollector = NotificationTypeCollector()
    private val reviewsStateCollector = ReviewsStateCollector()
    private val couponsRequestCollector = CouponsStateCollector()
    private val grabCouponCollector = GrabCouponCollector()

    override fun loadData(page: Int) {
        // The current list is copied before launching, so the request works from a snapshot rather
        // than the live list.
        val data = dataList.toMutableList()
        launch {
            val reviews = useCases.loadReviews(
                data,
                page = page,
                perPage = filters.perPage,
            ).first()

            reviewsStateCollector.emit(reviews)
        }
    }

    private fun refreshDetailsList() {
        // Until the advisor details arrive, loaded reviews are held back; the details handler
        // refreshes the list again once they come in.
        val details = advisorResponse ?: return
        // Order is the details item first, if present, then every review so far.
        refreshDataList((details.details?.let { listOf(it) } ?: emptyList()) + reviews)
    }

    fun grabCouponItemListener(coupon: Coupon) {
        viewCallback?.onGrabFirstSessionCoupon(listOf(coupon))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeNotificationTypeListener(details: ExpertDetails, type: NotificationType?) = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Clicks with no selected type do nothing.
            type ?: return
            launch {
                useCases.setNotificationType(
                    id = details.id,
                    type = type,
                ).collect(notificationsSettingsStateCollector)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onFavoriteItemListener(details: ExpertDetails) = object : View.OnClickListener {
        override fun onClick(v: View?) {
            launch {
                useCases.setFavourite(
                    details.id,
                    !details.favorite,
                ).collect { status ->
                    UiStates.onSuccess(status) { _, _ ->
                        details.favorite = !details.favorite
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun onCouponsListScrolled(coupon: Coupon) {
        couponState.tryEmit(coupon)
    }

    fun subscribe() {
        // Reviews start loading alongside the advisor and coupon requests.
        loadData(filters.page)
        launch {
            // Details are handled only once both the advisor and the coupons requests have succeeded
            useCases.getAdvisorDetails(filters.args?.recipientId)
                .combine(useCases.loadCoupons(filters.args?.recipientId)) { advisor, coupons -> advisor to coupons }
                .collect(couponsRequestCollector)
        }
    }
    private suspend fun onAdvisorDetailsLoaded(states: UiStates<BaseResponse<ExpertProfileResponse>>) {
        when(states) {
            is UiStates.Error -> {
                viewCallback?.run {
                    error(states.error?.message)
                }
            }
            is UiStates.Loading -> {

            }
            is UiStates.Success -> {
                advisorResponse = states.data.data
                viewCallback?.showAdvisorDetailsLoaded(states.data.data?.details)
                refreshDetailsList()
            }
        }
    }
    val detailsAdapter by lazy {
        ExpertDetailsAdapter(
            grabCoupon = ::grabCouponItemListener,
            favorite = ::onFavoriteItemListener,
            changeNotificationType = ::changeNotificationTypeListener,
            rateClick = { rating, helpful ->
                Bundle().apply {
                    // May be null if the advisor details have not loaded yet.
                    putParcelable(ARG_EXPERT, advisorResponse?.details)
                    putFloat(ARG_RATING, rating)
                    putBoolean(ARG_HELPFUL, helpful)
                }
            }
        )
    }

    private inner class NotificationTypeCollector : FlowCollector<UiStates<SetNotificationType>> {
        override suspend fun emit(value: UiStates<SetNotificationType>) {
            when (value) {
                is UiStates.Error -> error.emit(value.t.localizedMessage)
                is UiStates.Loading -> Unit
                is UiStates.Success -> {
                    error.emit(null)
                    val newType = value.data
                    // The cached details are updated so later rebinds show the new type.
                    advisorResponse?.details?.setType(newType.value())
                    notificationTypeState.emit(newType)
                }
            }
        }
    }

    private inner class ReviewsStateCollector : FlowCollector<UiStates<List<Review>>> {
        override suspend fun emit(value: UiStates<List<Review>>) {
            when (value) {
                is UiStates.Error -> error.emit(value.t.localizedMessage)
                is UiStates.Loading -> Unit
                is UiStates.Success -> {
                    error.emit(null)
                    val newItems = value.data
                    // A full page means more may follow: with perPage 20, 20 results give HasMore
                    // and 7 give NoMore.
                    val hasMore = newItems.size == filters.perPage
                    // Reviews accumulate across pages and are appended after the details header on
                    // every refresh.
                    reviews.addAll(newItems)
                    uiState.emit(if (hasMore) PaginationLoadState.HasMore else PaginationLoadState.NoMore)
                    refreshDetailsList()
                    // Recorded only after a page succeeds, so a failed page is not counted as
                    // loaded.
                    filters.lastSuccessPage = filters.page
                }
            }

        }
    }

    private inner class CouponsStateCollector : FlowCollector<Pair<UiStates<BaseResponse<ExpertProfileResponse>>, UiStates<List<Coupon>>>> {
        @SuppressLint("NotifyDataSetChanged")
        override suspend fun emit(value: Pair<UiStates<BaseResponse<ExpertProfileResponse>>, UiStates<List<Coupon>>>) {
            val advisor = value.first
            val coupons = value.second
            // combine re-emits whenever either request emits, and only a pair where both are
            // Success is acted on, so Loading and Error states from either request are dropped
            // here.
            if (advisor is UiStates.Success && coupons is UiStates.Success) {
                onAdvisorDetailsLoaded(advisor)
                this@AdvisorDetailsVM.coupons = coupons.data.toMutableList()
                val appliedCoupon = coupons.data.firstOrNull { it.status == Coupon.Status.APPLIED_NEXT_SESSION }
                // The channel has no buffer, so this value reaches the view only if a receiver is
                // already waiting.
                showButtonsState.trySend(true)
                (appliedCoupon ?: coupons.data.firstOrNull())?.let(::onCouponsListScrolled)
                refreshDetailsList()
            }
        }
    }

    inner class GrabCouponCollector : FlowCollector<UiStates<BaseResponse<EmptyResponse>>> {
        override suspend fun emit(value: UiStates<BaseResponse<EmptyResponse>>) {
            when (value) {
                is UiStates.Error -> viewCallback?.showGradErrorMessage(value.error?.title.orEmpty(), value.error?.message ?: value.error?.errorMsg ?: "")
                is UiStates.Loading -> Unit
                is UiStates.Success -> {
                    error.emit(null)
                    // Reload after a successful grab so the data reflects the newly grabbed
                    // coupon.
                    forceLoad()
                    viewCallback?.showSuccessfullyGrabbedCoupon()
                }
            }
        }
    }
}
