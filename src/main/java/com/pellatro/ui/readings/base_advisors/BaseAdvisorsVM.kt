/*
 * Loads paged lists of advisors, the user's coupons and a random-call banner state, and merges
 * them into one list that a subclass shapes through prepareList. The init block starts collectors
 * on the use-case flows. Request methods such as getAdvisors, loadUserCoupons, applyCoupon and
 * onFavoritesClicked only call the use cases, and their results come back through those
 * collectors. The collectors then update the shared fields advisors, advisorsDHs, coupons and
 * checkShowBannerState and re-emit advisorsListState. Paging is driven by uiState together with
 * filters.page and filters.lastSuccessPage, which decide whether a response replaces or extends
 * the cache.
 */
package com.pellatro.ui.readings.base_advisors

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.base.UiStates
import com.pellatro.core.socket.model.Coupon
import com.pellatro.domain.AdvisorsUseCase
import com.pellatro.domain.CheckShowBannerState
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.FavoriteUseCase
import com.pellatro.domain.RandomAdvisorUseCase
import com.pellatro.model.AddToFavouritesRequest
import com.pellatro.model.AddUserCouponRequest
import com.pellatro.model.BaseResponse
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.RemoveFromFavoriteRequest
import com.pellatro.model.UserCouponsRequest
import com.pellatro.model.addusercouponresponse.AddUserCouponResponse
import com.pellatro.model.home.Advisor
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.ui.readings.favorites.FavoriteAdvisorsVM
import com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders.AdvisorLargeDH
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.resources.ResourceProvider
import com.pellatro.views.StatusView
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class BaseAdvisorsVM(
    private val advisorsUseCase: AdvisorsUseCase,
    private val couponsUseCase: CouponsUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val randomAdvisorUseCase: RandomAdvisorUseCase? = null,
    internal val analyticsV2: AnalyticsV2,
    private val resourceProvider: ResourceProvider
) : BaseVM<BaseAdvisorsVC>() {

    /**
     * Raw advisors collected across all loaded pages; only a successful page-1 response clears it,
     * and favorite changes mutate its entries in place.
     */
    internal val advisors = mutableListOf<Advisor>()

    protected var coupons: List<Coupon> = ArrayList()
    /**
     * Display rows rebuilt from advisors after each advisors success and each favorite change; the
     * coupon and banner collectors re-emit only when this is non-empty, so no list is published
     * before advisors arrive.
     */
    protected var advisorsDHs: List<AdvisorLargeDH> = ArrayList()

    protected var checkShowBannerState = CheckShowBannerState(false, 1.99F)

    /**
     * Passed unchanged to showCouponPopup when an applied coupon returns a popup.
     */
    internal var bundle = Bundle()

    var mapCouponActions = hashMapOf<String, Any>()
    val uiState = MutableStateFlow<PaginationLoadState>(PaginationLoadState.Loading)
    /**
     * With replay 1 a new subscriber gets the latest list at once, and DROP_OLDEST lets emit
     * return without suspending by discarding lists nobody has read.
     */
    var advisorsListState = MutableSharedFlow<List<Any>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Each collector writes null here on success and the throwable's localized message on error.
     */
    val error = MutableStateFlow<String?>("")
    /**
     * Image of the coupon attached to the latest successful advisors response, or null when that
     * response has none.
     */
    val couponAppliedState = MutableStateFlow<String?>(null)

    var filters = AdvisorsFilters(1)

    /**
     * The collectors must be running before initLoadAdvisors sends requests, because results reach
     * this class only through these flows.
     */
    init {
        collectAdvisorsFlow()
        collectCouponsFlow()
        collectCheckBannerFlow()
        collectApplyCouponEvents()
        collectAddToFavoriteEvents()
        collectRemoveFromFavoriteEvents()
    }

    /**
     * Resetting filters to page 1 makes the next advisors success clear the cache instead of
     * appending; coupons and the banner state are refreshed alongside.
     */
    open fun initLoadAdvisors() {
        filters = AdvisorsFilters(1)
        getAdvisors()
        loadUserCoupons()
        loadRandomBanner()
    }

    /**
     * Both prices come from the chat service. price is filled only when a positive sale price
     * exists, and salePrice shows the sale price if positive, otherwise the regular price.
     * Example: price 3.99 with salePrice 2.99 gives "$3.99/min" and "$2.99/min"; with salePrice 0
     * it gives "" and "$3.99/min".
     */
    internal fun toAdvisorLargeDH(advisor: Advisor): AdvisorLargeDH {
        val usFormat = NumberFormat.getCurrencyInstance(Locale.US)
        var callPrice = ""
        var chatPrice = ""
        if (advisor.services.chat?.price != null &&
            (advisor.services.chat?.salePrice ?: 0.0) > 0.0
        ) {
            chatPrice = usFormat.format(advisor.services.chat?.price) + "/min"
        }
        if ((advisor.services.chat?.salePrice ?: 0.0) > 0.0) {
            callPrice = usFormat.format(advisor.services.chat?.salePrice) + "/min"
        } else if (advisor.services.chat?.price != null) {
            callPrice = usFormat.format(advisor.services.chat?.price) + "/min"
        }
        // A null registration time maps to year 0 below rather than to the year of the epoch.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis =
            advisor.registeredAtSeconds?.let { TimeUnit.SECONDS.toMillis(it) } ?: 0L
        // Chat counts as active unless the advisor is busy, so offline advisors may still chat,
        // while calls need the status to be online.
        return AdvisorLargeDH(
            id = advisor.id,
            avatarUrl = advisor.avatarUrl,
            discount = advisor.discount?.title,
            readingsCount = advisor.sessionsCount.toString(),
            registerYear = if (advisor.registeredAtSeconds == null) 0 else calendar.get(
                Calendar.YEAR
            ),
            category = advisor.category.name,
            name = advisor.name,
            price = chatPrice,
            salePrice = callPrice,
            chatActive = advisor.services.chat?.available == true && advisor.status.toStatusType() != StatusView.StatusType.BUSY,
            callActive = advisor.services.call?.available == true && advisor.status.toStatusType() == StatusView.StatusType.ONLINE,
            isFavorite = advisor.isFavorite,
            languages = advisor.languageFlags?.map { it.flagUrl } ?: emptyList(),
            status = advisor.status.toStatusType(),
            hasVideo = advisor.video != null
        )
    }

    /**
     * Turns advisors-flow results into the cached list, the pagination state and the emitted
     * display list.
     */
    private inner class AdvisorsCollector :
        FlowCollector<UiStates<BaseResponse<List<Advisor>>>> {
        override suspend fun emit(value: UiStates<BaseResponse<List<Advisor>>>) {
            when (value) {
                // errors with code 3 are not shown to the user
                is UiStates.Error -> {
                    if (value.error?.errorCode != 3) {
                        error.emit(value.t.localizedMessage)
                    }
                    // A failed next page leaves more to load, so a further scroll asks for it again.
                    if (uiState.value == PaginationLoadState.Loading && filters.page > 1) {
                        uiState.emit(PaginationLoadState.HasMore)
                    }
                }
                is UiStates.Loading -> {
                    // A Loading event keeps ForceLoading, HasMore and NoMore as they are, so a
                    // refresh spinner or paging footer set earlier is not overwritten; any other
                    // state becomes Loading.
                    uiState.emit(
                        when (uiState.value) {
                            PaginationLoadState.ForceLoading -> PaginationLoadState.ForceLoading
                            PaginationLoadState.HasMore -> PaginationLoadState.HasMore
                            PaginationLoadState.NoMore -> PaginationLoadState.NoMore
                            else -> PaginationLoadState.Loading
                        }
                    )
                }
                is UiStates.Success -> {
                    error.emit(null)
                    val response = value.data

                    // The first page replaces the cached advisors; later pages append to them.
                    if (filters.page == 1) advisors.clear()
                    advisors.addAll(response.result)
                    // Example: a count of 45 with 20 advisors cached gives HasMore.
                    val hasMore = response.count > advisors.size

                    // distinctBy keeps the first row for each id, so an advisor returned on two
                    // pages shows once, while hasMore above is still computed from the raw cached
                    // count.
                    advisorsDHs = advisors
                        .map { toAdvisorLargeDH(it) }
                        .distinctBy { it.id }
                        .toMutableList()
                    uiState.emit(
                        if (hasMore) PaginationLoadState.HasMore
                        else PaginationLoadState.NoMore
                    )

                    advisorsListState.emit(prepareList(hasMore))
                    // getAdvisors computes the next offset from this, so it only advances when a
                    // page actually loads.
                    filters.lastSuccessPage = filters.page

                    couponAppliedState.emit(response.coupon?.image)
                }
            }
        }
    }

    internal fun reloadAdvisors() {
        initLoadAdvisors()
    }

    /**
     * By default hasMore is read from uiState, which the collectors that lack a fresh count rely
     * on.
     */
    protected abstract fun prepareList(hasMore: Boolean = uiState.value == PaginationLoadState.HasMore): List<Any>
    protected abstract fun prepareFilterRequest(): ExpertListRequest
    protected abstract fun clickSource(): String
    protected abstract fun screen(): String

    /**
     * The coupons are not returned here; they arrive through couponsFlow into CouponsCollector.
     */
    private fun loadUserCoupons() = viewModelScope.launch(Dispatchers.IO) {
        couponsUseCase.getCoupons(UserCouponsRequest())
    }

    private fun loadRandomBanner() = viewModelScope.launch(Dispatchers.IO) {
        // When no RandomAdvisorUseCase was supplied this does nothing, and checkShowBannerState
        // keeps its initial value.
        randomAdvisorUseCase?.checkIfNeedShowBanner()
    }

    private fun collectAddToFavoriteEvents() = viewModelScope.launch(Dispatchers.IO) {
        favoriteUseCase.addToFavoriteFlow.collect(AddToFavoriteCollector())
    }

    private fun collectRemoveFromFavoriteEvents() = viewModelScope.launch(Dispatchers.IO) {
        favoriteUseCase.removeFromFavoriteFlow.collect(RemoveFromFavoriteCollector())
    }

    private inner class AddToFavoriteCollector : FlowCollector<UiStates<Long>> {
        override suspend fun emit(value: UiStates<Long>) {
            when (value) {
                is UiStates.Error -> error.emit(value.t.localizedMessage)
                is UiStates.Success -> {
                    error.emit(null)
                    val advisorId = value.data
                    updateFavoriteState(advisorId, true)
                    analyticsV2.trackEvent(EventsV2.trackExpertFavorite(screen(), true,
                        advisorId
                    ))
                }
                else -> {}
            }
        }
    }

    private inner class RemoveFromFavoriteCollector : FlowCollector<UiStates<Long>> {
        override suspend fun emit(value: UiStates<Long>) {
            when (value) {
                is UiStates.Error -> error.emit(value.t.localizedMessage)
                is UiStates.Success -> {
                    error.emit(null)
                    val advisorId = value.data
                    updateFavoriteState(advisorId, false)
                    analyticsV2.trackEvent(EventsV2.trackExpertFavorite(screen(), false,
                        advisorId
                    ))
                }
                else -> {}
            }
        }
    }

    /**
     * The cached Advisor is edited in place before the rows are rebuilt. In FavoriteAdvisorsVM the
     * rows drop non-favorites at once, although advisors still holds them. An id that is not
     * cached changes nothing.
     */
    private fun updateFavoriteState(advisorId: Long, isFavorite: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            val advisor = advisors.find { it.id == advisorId } ?: return@launch
            advisor.isFavorite = isFavorite

            advisorsDHs = advisors.map {
                toAdvisorLargeDH(it)
            }.distinctBy { it.id }.filter {
                if (this@BaseAdvisorsVM is FavoriteAdvisorsVM) {
                    it.isFavorite
                } else true
            }.toMutableList()

            advisorsListState.emit(prepareList())
        }

    /**
     * Unlike the other collectors this one runs on viewModelScope's main dispatcher, and its
     * Success branch calls viewCallback.
     */
    private fun collectApplyCouponEvents() = viewModelScope.launch {
        couponsUseCase.applyCouponFlow.collect(ApplyCouponCollector())
    }

    private inner class ApplyCouponCollector :
        FlowCollector<UiStates<AddUserCouponResponse>> {
        override suspend fun emit(value: UiStates<AddUserCouponResponse>) {
            when (value) {
                is UiStates.Error -> error.emit(value.t.localizedMessage)
                is UiStates.Success -> {
                    error.emit(null)
                    val popup = value.data.popup
                    if (popup != null) {
                        // When a popup is shown the list is not reloaded; without a popup the
                        // advisors are reloaded from page 1 so the coupon's prices and image
                        // appear.
                        viewCallback?.showCouponPopup(popup, bundle)
                    } else {
                        reloadAdvisors()
                    }
                }
                else -> {}
            }
        }
    }

    fun applyCoupon(couponId: Int) = viewModelScope.launch(Dispatchers.IO) {
        couponsUseCase.applyCoupon(AddUserCouponRequest(userCouponId = couponId))
    }

    private fun collectCouponsFlow() = viewModelScope.launch(Dispatchers.IO) {
        couponsUseCase.couponsFlow.collect(CouponsCollector())
    }

    private inner class CouponsCollector :
        FlowCollector<UiStates<List<Coupon>>> {
        override suspend fun emit(value: UiStates<List<Coupon>>) {
            when (value) {
                is UiStates.Error -> error.emit(value.t.localizedMessage)
                is UiStates.Success -> {
                    error.emit(null)
                    // The coupon list is replaced as a whole, and the rows are re-emitted only if
                    // advisors have already loaded.
                    coupons = value.data.toMutableList()
                    if (advisorsDHs.isNotEmpty()) {
                        advisorsListState.emit(prepareList())
                    }
                }
                else -> {}
            }
        }
    }

    private fun collectAdvisorsFlow() = viewModelScope.launch(Dispatchers.IO) {
        advisorsUseCase.advisorsFlow.collect(AdvisorsCollector())
    }

    private fun collectCheckBannerFlow() = viewModelScope.launch(Dispatchers.IO) {
        // With no RandomAdvisorUseCase the safe call skips collect, so this coroutine finishes at
        // once.
        randomAdvisorUseCase?.checkRandomCallBannerFlow?.collect(CheckBannerCollector())
    }

    private inner class CheckBannerCollector :
        FlowCollector<UiStates<CheckShowBannerState>> {
        override suspend fun emit(value: UiStates<CheckShowBannerState>) {
            when (value) {
                is UiStates.Error -> error.emit(value.t.localizedMessage)
                is UiStates.Success -> {
                    error.emit(null)
                    checkShowBannerState = value.data

                    if (advisorsDHs.isNotEmpty()) {
                        advisorsListState.emit(prepareList())
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The add or remove choice follows the cached isFavorite flag; the flag itself changes only
     * when the matching favorite flow reports Success.
     */
    fun onFavoritesClicked(advisorId: Long) =
        viewModelScope.launch(Dispatchers.IO) {
            val advisor = advisors.find { it.id == advisorId } ?: return@launch
            if (!advisor.isFavorite) {
                favoriteUseCase.addToFavorites(AddToFavouritesRequest(advisorId))
            } else {
                favoriteUseCase.removeFromFavorites(RemoveFromFavoriteRequest(advisorId))
            }
        }

    fun onVideoClicked(advisorId: Long) {
        val advisor = advisors.find { it.id == advisorId } ?: return
        viewCallback?.showVideoFullScreen(advisor)
    }

    /**
     * ForceLoading is set first and then kept by the Loading branch of AdvisorsCollector. Without
     * a search query everything reloads from page 1; with a query only the advisors request is
     * repeated with the current filters and page.
     */
    fun forceLoad() = viewModelScope.launch(Dispatchers.IO) {
        uiState.emit(PaginationLoadState.ForceLoading)
        if (filters.searchByQuery.isNullOrEmpty()) {
            initLoadAdvisors()
        } else {
            getAdvisors()
        }
    }

    fun getAdvisors() = viewModelScope.launch(Dispatchers.IO) {
        val request = prepareFilterRequest()
        // Example: perPage 20 and lastSuccessPage 2 give offset 40 for the next page. Using
        // lastSuccessPage instead of page means a retry after a failed page still asks for the
        // rows right after the last ones loaded.
        val offset = if (filters.page == 1) {
            0
        } else {
            filters.lastSuccessPage * filters.perPage
        }
        request.offset = offset
        advisorsUseCase.getAdvisors(request = request)
    }

    /**
     * Only the HasMore state allows another page. Setting Loading synchronously makes repeated
     * scroll callbacks before the response arrives return without a request.
     */
    fun loadMoreAdvisors() {
        if (uiState.value == PaginationLoadState.HasMore) {
            uiState.value = PaginationLoadState.Loading
            filters.page = filters.nextPage()
            getAdvisors()
        }
    }

    /**
     * Unlike forceLoad, this keeps the current page and filters and does not reload coupons or the
     * banner.
     */
    fun loadWithRefreshLoader() = viewModelScope.launch(Dispatchers.IO) {
        uiState.emit(PaginationLoadState.ForceLoading)
        getAdvisors()
    }

    fun getPaginationPerPage() = filters.perPage

    /**
     * Status codes 1, 2 and 3 map to online, busy and offline; any other code is treated as
     * offline.
     */
    private fun Int.toStatusType(): StatusView.StatusType = when (this) {
        1 -> StatusView.StatusType.ONLINE
        2 -> StatusView.StatusType.BUSY
        3 -> StatusView.StatusType.OFFLINE
        else -> StatusView.StatusType.OFFLINE
    }
}
