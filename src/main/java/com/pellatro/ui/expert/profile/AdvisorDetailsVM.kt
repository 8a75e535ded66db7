/*
 * Runs the advisor profile screen. It loads the advisor's profile, paged reviews, coupons and
 * daily coupons through use cases, and turns the results into one display list emitted on
 * detailsListState. The init block starts coroutines that collect each use-case result flow, and
 * the collectors write results back into this VM's fields and rebuild the list. Callers must set
 * advisorId before any load; a successful profile load then requests the first page of reviews.
 * Starting a call or chat may first apply a coupon with a locking policy. Actions that need
 * sign-in are parked in mandatorySignUpHelper and replayed by handleAfterMandatorySignIn.
 */
package com.pellatro.ui.expert.profile

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.viewModelScope
import com.base.UiStates
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.UserRole
import com.pellatro.domain.AdvisorDetailsUseCase
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.DailyCouponsUseCase
import com.pellatro.domain.FavoriteUseCase
import com.pellatro.domain.ProfileUseCase
import com.pellatro.model.AddToFavouritesRequest
import com.pellatro.model.AddUserCouponRequest
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.ExpertProfileRequest
import com.pellatro.model.ExpertProfileResponse
import com.pellatro.model.ExpertReviewsRequest
import com.pellatro.model.RemoveFromFavoriteRequest
import com.pellatro.model.Review
import com.pellatro.model.UserCouponsRequest
import com.pellatro.model.coupons.AdvisorDailyCouponsRequest
import com.pellatro.model.coupons.DailyCoupon
import com.pellatro.model.coupons.GrabDailyCouponsRequest
import com.pellatro.model.coupons.Notification
import com.pellatro.model.offline.ExpertSetNotificationRequest
import com.pellatro.model.offline.SetNotificationType
import com.pellatro.ui.authorization.mandatory_sign_up.CachedData
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.authorization.mandatory_sign_up.ReturnResultDestinationScreen
import com.pellatro.ui.base.lists.pagination.PagePagination
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.ui.expert.profile.adapter.daily_coupons.data_holders.DailyCouponDH
import com.pellatro.ui.expert.profile.adapter.data_holders.MainInfoDH
import com.pellatro.ui.expert.profile.adapter.data_holders.ReviewDH
import com.pellatro.ui.readings.home.adapter.horizontal.categories.data_holders.CategoryDH
import com.pellatro.ui.readings.home.adapter.horizontal.methods.data_holders.MethodDH
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.util.resources.DateFormatter
import com.pellatro.util.resources.ResourceProvider
import com.pellatro.views.StatusView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.Pair

class AdvisorDetailsVM @Inject constructor(
    private val advisorDetailsUseCase: AdvisorDetailsUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val couponsUseCase: CouponsUseCase,
    private val dailyCouponsUseCase: DailyCouponsUseCase,
    private val resourceProvider: ResourceProvider,
    private val sharedPrefManager: SharedPrefManager,
    private val dateFormatter: DateFormatter,
    private val profileUseCase: ProfileUseCase,
    internal val analyticsV2: AnalyticsV2,
    private val mandatorySignUpHelper: MandatorySignUpHelper
) : BaseVM<AdvisorDetailsVC>() {

    /**
     * Stays 0 until setAdvisorId runs, and every request built in this class reads it, so set it
     * before initLoadAdvisorDetails, forceLoad or onResume.
     */
    internal var advisorId: Long = 0L
        private set
    /**
     * Holds the last id passed to applyCoupon, whether or not that request succeeded.
     */
    private var appliedCouponId = 0
    /**
     * Grows across review pages; ReviewsStateCollector clears it only when page 1 arrives.
     */
    internal var reviews = mutableListOf<Review>()
    /**
     * Replaced as a whole by onCouponsLoaded, and searched by startCallOrChat for this advisor's
     * first NOT_APPLIED coupon.
     */
    internal var coupons = mutableListOf<Coupon>()
    /**
     * Read by buildMainInfo to build the daily coupon items and by onDailyCouponClicked to resolve
     * a tapped id.
     */
    internal var dailyCoupons = mutableListOf<DailyCoupon>()
    /**
     * Replaced on each profile load, then passed to the main info item and to the edit profile
     * screen.
     */
    private var locales = mutableListOf<String>()
    /**
     * getReviews reads page, perPage and lastSuccessPage from this object, and forceLoad resets it
     * to this same starting value.
     */
    private var filters = PagePagination(1, 20, 0)
    /**
     * Stays null until the first successful profile load, and most actions below return early
     * while it is null.
     */
    internal var advisorResponse: ExpertProfileResponse? = null
        private set
    /**
     * The coupon currently shown in the coupon carousel, last set by onCouponsListScrolled.
     */
    private var swipeSelectedCoupon: Coupon? = null
    /**
     * Goes into the call and chat analytics event, and stays empty until setClickSource is called.
     */
    private var clickSource = ""

    /**
     * Set to the inverse of the response's isHasCoupons flag on each profile load. The strip shows
     * only when this flag is set and dailyCoupons is non-empty.
     */
    private var showDailyCoupons: Boolean = false
    /**
     * When true, every daily coupon item is built as disabled, whatever its own status.
     */
    private var showDisabledAllDailyCoupons: Boolean = false
    /**
     * Marks the daily coupon that onClaimDailyCouponClicked will try to grab, and decides which
     * item is drawn as selected.
     */
    private var selectedDailyCoupon: DailyCoupon? = null

    /**
     * Passed to the main info item only while showDailyCoupons is true.
     */
    private var dailyCouponNotification: Notification? = null


    // Chat type and coupon id of the chat to start once the coupon is applied
    internal var pendingChatCoupon: Pair<ChatType, Int>? = null
    /**
     * Holds the extras of a call or chat that is waiting for its coupon to be applied, and
     * startCallOrChat replaces it on each locking-policy start.
     */
    internal var pendingChatBundle: android.os.Bundle = android.os.Bundle()

    /**
     * Each success path sets this to null, and each failure path puts the exception's localized
     * message here.
     */
    internal val error = MutableStateFlow<String?>("")
    /**
     * loadMoreReviews proceeds only from HasMore and switches to Loading first, so a second scroll
     * event cannot start a parallel page request.
     */
    private val uiState = MutableStateFlow<PaginationLoadState>(PaginationLoadState.Loading)
    val notificationTypeState = MutableStateFlow(SetNotificationType.NEVER)
    val updateFavoritesIconState = MutableStateFlow(false)
    /**
     * Has no buffer, so the trySend in CouponsStateCollector succeeds only while a receiver is
     * suspended waiting for a value.
     */
    val showButtonsState = Channel<Boolean>()
    private var detailsList = mutableListOf<Any>()
    /**
     * replay = 1 hands the newest list to a late subscriber, such as a recreated view. With
     * DROP_OLDEST, emit never suspends; a full buffer drops the older list instead.
     */
    private var detailsListState = MutableSharedFlow<List<Any>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Uses the call fee for AUDIO and the chat fee for any other type, and reports a missing fee
     * as -1f. Nothing is tracked before the profile has loaded.
     */
    private fun trackCallChatClick(type: ChatType) {
        val details = advisorResponse?.details ?: return
        val fee = if (type == ChatType.AUDIO) details.feeCall else details.feeChat
        analyticsV2.trackEvent(
            EventsV2.trackCallChatButton(
                "advisor profile",
                clickSource,
                type,
                fee?.toFloat() ?: -1f,
                details.id.toLong()
            )
        )
    }

    /**
     * The collectors start here, when the VM is created, before the screen can call any load
     * method.
     */
    init {
        launchAdvisorDetailsCollector()
        launchNotificationCollector()
        launchAddToFavoriteCollector()
        launchRemoveFromFavoriteCollector()
        launchReviewsCollector()
        launchCouponsCollector()
        launchDailyCouponsCollector()
        launchApplyCouponCollector()
        launchGrabCouponCollector()
        launchCombinedCollector()
    }

    private fun trackProductViewed(expert: Expert) {
        Analytics.getInstance().trackEvent(
            Events.trackProductViewed(
                expert.id.toLong(),
                expert.specializing,
                expert.name,
                statusLabel(expert.status),
                expert.feeCall?.toString(),
                expert.feeChat?.toString(),
                "usd",
                sharedPrefManager.brandId
            )
        )
    }

    /**
     * Maps status 1 to online and 2 or 3 to offline, and any other value to an empty label.
     * toStatusType maps 2 to BUSY, so the label and the status badge can differ.
     */
    private fun statusLabel(status: Int): String = when (status) {
        1 -> "online"
        2, 3 -> "offline"
        else -> ""
    }

    /**
     * This collector and the other IO collectors below run their handlers off the main thread, and
     * those handlers call back into this VM.
     */
    private fun launchAdvisorDetailsCollector() = viewModelScope.launch(Dispatchers.IO) {
        advisorDetailsUseCase.advisorDetailsFlow.collect(ProfileStateCollector(this@AdvisorDetailsVM))
    }

    private fun launchNotificationCollector() = viewModelScope.launch(Dispatchers.IO) {
        advisorDetailsUseCase.turnOnOffNotificationFlow.collect(NotificationTypeCollector(this@AdvisorDetailsVM))
    }

    private fun launchAddToFavoriteCollector() = viewModelScope.launch(Dispatchers.IO) {
        favoriteUseCase.addToFavoriteFlow.collect(FavoriteAddCollector(this@AdvisorDetailsVM))
    }

    private fun launchRemoveFromFavoriteCollector() = viewModelScope.launch(Dispatchers.IO) {
        favoriteUseCase.removeFromFavoriteFlow.collect(FavoriteRemoveCollector(this@AdvisorDetailsVM))
    }

    private fun launchReviewsCollector() = viewModelScope.launch(Dispatchers.IO) {
        advisorDetailsUseCase.advisorReviews.collect(ReviewsStateCollector(this@AdvisorDetailsVM))
    }

    private fun launchCouponsCollector() = viewModelScope.launch(Dispatchers.IO) {
        couponsUseCase.couponsFlow.collect(CouponsListCollector(this@AdvisorDetailsVM))
    }

    private fun launchDailyCouponsCollector() = viewModelScope.launch(Dispatchers.IO) {
        dailyCouponsUseCase.couponsFlow.collect(DailyCouponsCollector(this@AdvisorDetailsVM))
    }

    /**
     * Launched without Dispatchers.IO, so it runs on viewModelScope's main dispatcher; the grab
     * collector below calls viewCallback directly.
     */
    private fun launchApplyCouponCollector() = viewModelScope.launch {
        couponsUseCase.applyCouponFlow.collect(CouponStateCollector(this@AdvisorDetailsVM))
    }

    private fun launchGrabCouponCollector() = viewModelScope.launch {
        dailyCouponsUseCase.grabCouponFlow.collect(GrabCouponCollector(this@AdvisorDetailsVM))
    }

    /**
     * combine waits until both flows have emitted once, then emits a StatesCombiner of the latest
     * values each time either flow emits.
     */
    private fun launchCombinedCollector() = viewModelScope.launch(Dispatchers.IO) {
        combine(
            advisorDetailsUseCase.advisorDetailsFlow,
            couponsUseCase.couponsFlow,
            ::StatesCombiner
        ).collect(CouponsStateCollector(this@AdvisorDetailsVM))
    }

    /**
     * Builds a new list with the main info item first and then one ReviewDH per review, so 3
     * reviews give 4 items. It returns without emitting until a profile is loaded. reviews is
     * copied first so that a page appended meanwhile does not change this build.
     */
    internal fun refreshDetailsList() = viewModelScope.launch(Dispatchers.IO) {
        val response = advisorResponse ?: return@launch

        val currentReviews = reviews.toList()

        // Assigns a new list instead of mutating detailsList, so a list already emitted to
        // subscribers never changes under them.
        detailsList = buildList {
            add(buildMainInfo(response.details, locales))
            addAll(currentReviews.map { review -> buildReviewItem(review) })
        }.toMutableList()

        detailsListState.emit(detailsList)
    }

    /**
     * Reads the current coupons, daily coupon flags, selection and the cached response's reviews,
     * categories and methods. Any change to those fields shows only after the next
     * refreshDetailsList.
     */
    private fun buildMainInfo(
        expert: Expert,
        locales: MutableList<String>
    ) = MainInfoDH(
        id = expert.id,
        videoPreviewUrl = expert.video?.preview,
        videoUrl = expert.video?.url,
        avatarUrl = expert.avatarUrl,
        name = expert.name,
        mainSpecialization = expert.specializing,
        averageRating = expert.rating?.toString(),
        reviewsCount = advisorResponse?.reviews?.count?.toString() ?: "0",
        status = expert.status.toStatusType(),
        readingsCount = expert.sessionsCount?.toString().orEmpty(),
        registrationDate = Calendar.getInstance().apply {
            // registeredAt is in seconds; multiplying by 1000 gives millis, and only the year, in
            // the device's time zone, is kept for display.
            timeInMillis = TimeUnit.SECONDS.toMillis(expert.registeredAt)
        }.get(Calendar.YEAR).toString(),
        languages = locales,
        about = expert.aboutDescription.orEmpty(),
        experience = expert.experienceDescription.orEmpty(),
        advisor = expert,
        categories = advisorResponse?.categories?.map {
            CategoryDH(
                id = it.id,
                iconUrl = it.iconUrl,
                backgroundUrl = it.backgroundUrl,
                name = it.name
            )
        } ?: listOf(),
        methods = advisorResponse?.methods?.map {
            MethodDH(
                id = it.id,
                iconUrl = it.iconUrl,
                name = it.name
            )
        } ?: listOf(),
        coupons = coupons,
        dailyCoupons = dailyCoupons.map {
            // A missing count becomes 0 and a missing image becomes an empty string.
            val couponId = it.couponId
            val couponCount = it.count ?: 0
            val couponImage = it.image ?: ""

            // An item is selected when its couponId equals the selected coupon's couponId, and
            // none is selected while selectedDailyCoupon is null.
            val isSelected = selectedDailyCoupon?.let { selected ->
                it.couponId == selected.couponId
            } ?: false

            // Disabled either by the all-disabled flag or by the coupon's own APPLIED_USED status.
            val isDisabled = showDisabledAllDailyCoupons
                    || it.status == Coupon.Status.APPLIED_USED

            DailyCouponDH(
                couponId,
                couponCount,
                couponImage,
                isSelected,
                isDisabled
            )
        },
        showDailyCoupons = showDailyCoupons && dailyCoupons.isNotEmpty(),
        showDisabledAllDailyCoupons = showDisabledAllDailyCoupons,
        selectedDailyCouponPosition = dailyCoupons.indexOf(selectedDailyCoupon)
            .let { if (it == -1) 0 else it },

        dailyCouponNotification = if (showDailyCoupons) dailyCouponNotification else null
    )


    /**
     * dateCreate is in seconds and is shown relative to now, through formatRelativeTime.
     */
    private fun buildReviewItem(review: Review) = ReviewDH(
        id = review.id,
        review = review.rating.toFloat(),
        userName = review.userFrom,
        date = review.dateCreate.toLong().formatRelativeTime()
    )

    fun getFilters(): PagePagination = filters

    fun getPaginationPerPage() = filters.perPage

    fun getUiState() = uiState

    fun getError() = error

    fun setFilters(filters: PagePagination) {
        this.filters = filters
    }

    /**
     * Page 1 starts at offset 0, and later pages start at lastSuccessPage × perPage. With
     * lastSuccessPage 2 and perPage 20, the offset is 40.
     */
    fun getReviews() = viewModelScope.launch(Dispatchers.IO) {
        advisorDetailsUseCase.getAdvisorReviews(ExpertReviewsRequest().apply {
            expertId = advisorId
            count = filters.perPage
            val loaded = if (filters.page == 1) 0 else filters.lastSuccessPage * filters.perPage
            offset = loaded
        })
    }

    /**
     * A no-op unless the last page reported HasMore, which ReviewsStateCollector sets only after a
     * full page.
     */
    fun loadMoreReviews() {
        if (uiState.value == PaginationLoadState.HasMore) {
            uiState.value = PaginationLoadState.Loading
            filters.page = filters.nextPage()
            getReviews()
        }
    }

    fun setClickSource(source: String) {
        clickSource = source
    }

    fun setAdvisorId(id: Long) {
        advisorId = id
    }

    fun setDailyCouponNotification(notification: Notification?) {
        dailyCouponNotification = notification
    }

    /**
     * The response must be stored before refreshDetailsList runs, because that method returns
     * early while advisorResponse is null. Reviews are requested last, and their results rebuild
     * the list again.
     */
    internal suspend fun onAdvisorDetailsLoaded(requestResult: UiStates.Success<BaseResponse<ExpertProfileResponse>>) {
        // clears the previous error
        error.emit(null)
        val response = requestResult.data
        advisorResponse = response.result
        locales = response.locales
        showDailyCoupons = !response.isHasCoupons

        val expert = response.result.details
        trackProductViewed(expert)
        // Caches the advisor in preferences for a chat started from this screen.
        sharedPrefManager.expertToChat = expert

        refreshDetailsList()

        // notificationTypeState changes only when the response carries a notification type.
        response.result.details.notificationType?.let { notification ->
            notificationTypeState.emit(
                SetNotificationType.getByValue(notification)
            )
        }
        // Only a value of exactly 1 marks the advisor as a favorite.
        updateFavoritesIconState.emit(response.result.details.isFavorite == 1)
        getReviews()
    }

    /**
     * Replaces the coupons wholesale and rebuilds the list. The call and chat buttons come from
     * the combine collector, not from here.
     */
    internal suspend fun onCouponsLoaded(requestResult: UiStates.Success<List<Coupon>>) {
        error.emit(null)
        coupons = requestResult.data.toMutableList()
        refreshDetailsList()
    }

    /**
     * Users with the expert role never load coupons, so for them the combine never sees a coupons
     * result.
     */
    internal fun launchCouponsLoad() = viewModelScope.launch(Dispatchers.IO) {
        if (sharedPrefManager.userRole == UserRole.EXPERT.value()) return@launch
        couponsUseCase.getCoupons(UserCouponsRequest().apply {
            advisorId = this@AdvisorDetailsVM.advisorId
        })
    }

    private fun launchDailyCouponsLoad() = viewModelScope.launch(Dispatchers.IO) {
        if (sharedPrefManager.userRole == UserRole.EXPERT.value()) return@launch
        dailyCouponsUseCase.getDailyCoupons(AdvisorDailyCouponsRequest(advisorId))
    }

    fun initLoadAdvisorDetails() = viewModelScope.launch(Dispatchers.IO) {
        advisorDetailsUseCase.getAdvisorDetails(ExpertProfileRequest(advisorId))
    }

    fun getDetailsListState(): MutableSharedFlow<List<Any>> = detailsListState

    /**
     * Replaces the flow object, so anything still collecting the old flow gets no further lists.
     */
    fun setDetailsListState(detailsListState: MutableSharedFlow<List<Any>>) {
        this.detailsListState = detailsListState
    }

    /**
     * Decides from the cached profile: a value of 0, or no value at all, means add, and anything
     * else means remove. The cached flag is updated only when the profile reloads.
     */
    fun onFavoritesClicked() = viewModelScope.launch(Dispatchers.IO) {
        val isFavorite = advisorResponse?.details?.isFavorite ?: 0
        when (isFavorite == 0) {
            true -> favoriteUseCase.addToFavorites(AddToFavouritesRequest(advisorId))
            false -> favoriteUseCase.removeFromFavorites(RemoveFromFavoriteRequest(advisorId))
        }
    }

    fun showEditProfileScreen() {
        val details = advisorResponse?.details ?: return
        viewCallback?.showEditProfileScreen(
            details,
            locales,
            sharedPrefManager.brandId
        )
    }

    /**
     * Resetting filters to page 1 makes the reload replace the reviews. The profile request
     * triggers getReviews through onAdvisorDetailsLoaded, and the three loads run concurrently.
     */
    fun forceLoad() = viewModelScope.launch(Dispatchers.IO) {
        uiState.emit(PaginationLoadState.ForceLoading)
        filters = PagePagination(1, 20, 0)
        initLoadAdvisorDetails()
        launchCouponsLoad()
        launchDailyCouponsLoad()
    }

    /**
     * Records the carousel coupon even before the profile exists, but renders the buttons only
     * once details are cached.
     */
    fun onCouponsListScrolled(coupon: Coupon) = viewModelScope.launch {
        swipeSelectedCoupon = coupon
        val details = advisorResponse?.details ?: return@launch
        viewCallback?.renderChatAndCallButtons(
            details,
            coupon
        )
    }

    fun saveMandatorySignInDestinationState(
        mandatorySignUpAction: MandatorySignUpAction,
    ) {
        mandatorySignUpHelper.returnResultDestinationScreen = ReturnResultDestinationScreen.ADVISOR_DETAILS
        mandatorySignUpHelper.mandatorySignUpAction = mandatorySignUpAction
    }

    /**
     * The request is cached in mandatorySignUpHelper before it is sent, so
     * submitPendingNotification can resend the same request if sign-in is needed.
     */
    fun setNotificationSettings(
        type: SetNotificationType
    ) = viewModelScope.launch(Dispatchers.IO) {
        val request = ExpertSetNotificationRequest(
            advisorId,
            type.value()
        )
        mandatorySignUpHelper.cachedData = CachedData(expertSetNotificationRequest = request)
        mandatorySignUpHelper.returnResultDestinationScreen = ReturnResultDestinationScreen.ADVISOR_DETAILS
        mandatorySignUpHelper.mandatorySignUpAction = MandatorySignUpAction.ADVISOR_DETAILS_SET_NOTIFICATION

        advisorDetailsUseCase.turnOnOffNotification(request)
    }

    fun onVideoClicked() {
        viewCallback?.onVideoClicked(
            advisorId,
            advisorResponse?.details?.video?.url
        )
    }

    /**
     * Users with the expert role get no action; a missing name is passed as an empty string.
     */
    fun onButtonPrivateClicked() {
        if (sharedPrefManager.userRole == UserRole.EXPERT.value()) return
        viewCallback?.onButtonPrivateClicked(
            advisorId,
            advisorResponse?.details?.name ?: ""
        )
    }

    /**
     * Users with the expert role and taps made before the profile loads are ignored. The click is
     * tracked even when the advisor cannot take the session. For TEXT, expertToChat is stored even
     * when the chat does not start.
     */
    fun onButtonCallChatClicked(chatType: ChatType, couponId: Int) {
        if (sharedPrefManager.userRole == UserRole.EXPERT.value()) return
        val details = advisorResponse?.details ?: return
        trackCallChatClick(chatType)
        val canCallOrChat = canStartCallOrChat(chatType)
        when (chatType) {
            ChatType.AUDIO -> if (canCallOrChat) {
                startCallOrChat(ChatType.AUDIO, couponId)
            }

            ChatType.TEXT -> {
                sharedPrefManager.expertToChat = details
                if (canCallOrChat) {
                    startCallOrChat(ChatType.TEXT, couponId)
                }
            }

            else -> Unit
        }
    }

    /**
     * Needs status 1 and the capability that matches the type. For example, AUDIO with isHaveCall
     * true but status 2 returns false, and any type other than AUDIO or TEXT returns false.
     */
    private fun canStartCallOrChat(type: ChatType) : Boolean {
        val details = advisorResponse?.details
        val isHaveCall = details?.isHaveCall == true && type == ChatType.AUDIO
        val isHaveChat = details?.isHaveChat == true && type == ChatType.TEXT

        return details?.status == 1 && (isHaveCall || isHaveChat)
    }

    /**
     * A couponId that matches no coupon clears the selection, and the list rebuild shows the new
     * state.
     */
    fun onDailyCouponClicked(couponId: Int) {
        selectedDailyCoupon = dailyCoupons.firstOrNull { it.couponId == couponId }
        refreshDetailsList()
    }

    /**
     * Does nothing while no daily coupon is selected; the result arrives through
     * GrabCouponCollector.
     */
    fun onClaimDailyCouponClicked() = viewModelScope.launch(Dispatchers.IO) {
        getSelectedDailyCoupon()?.let {
            dailyCouponsUseCase.grabCoupon(
                GrabDailyCouponsRequest(
                    advisorId,
                    it.couponId
                )
            )
        }
    }

    /**
     * Takes this advisor's first NOT_APPLIED coupon. When its lockingPolicy is 1 and its id is not
     * in noPopupForCoupon, the extras are parked and the coupon is applied with andStartChat.
     * Otherwise, TEXT opens chat history and any other type starts a call.
     */
    fun startCallOrChat(chatType: ChatType, applyCouponId: Int) {
        val advisor = advisorResponse?.details ?: return
        val bundle = Bundle().apply {
            val coupon = coupons.firstOrNull {
                it.advisorId == advisor.id &&
                        it.status == Coupon.Status.NOT_APPLIED
            }
            val dontShowPopup = sharedPrefManager.noPopupForCoupon.any {
                coupon != null && it.toInt() == coupon.id
            }
            putLong("EXTRA_EXPERT_ID", advisor.id.toLong())
            putString("EXTRA_CHAT_TYPE", chatType.text())
            putString("EXTRA_EXPERT_NAME", advisor.name)
            putString("EXTRA_EXPERT_AVATAR", advisor.avatarUrl)
            putString("EXTRA_EXPERT_LANGUAGE", advisor.language)
            putFloat("EXTRA_EXPERT_FEE_CHAT", advisor.feeChat.toFloat())
            // This is the caller's coupon id, which can differ from the coupon looked up above for
            // the locking check.
            putInt("EXTRA_COUPON_ID", applyCouponId)

            val lockingPolicyEnabled =
                !dontShowPopup &&
                        coupon != null &&
                        coupon.lockingPolicy != null &&
                        coupon.lockingPolicy == 1 &&
                        coupon.status?.equals(Coupon.Status.NOT_APPLIED) == true

            // The fallback 0 never reaches applyCoupon, because lockingPolicyEnabled already
            // requires a non-null coupon.
            val couponId = coupon?.id ?: 0

            if (lockingPolicyEnabled) {
                pendingChatBundle = this
                applyCoupon(couponId, chatType, true)
            } else if (chatType == ChatType.TEXT) {
                viewCallback?.startChatHistory(
                    advisor.id.toLong(),
                    advisor.name,
                    this,
                    chatType
                )
            } else {
                viewCallback?.startChatCallWithProgressDialog(this)
            }
        }
    }

    /**
     * Acts only on this exact intent action. The favorites and grab branches clear the helper
     * right after launching their request. The notification branch clears it only inside
     * submitPendingNotification, and only when a cached request exists.
     */
    fun handleAfterMandatorySignIn(intent: Intent?) {
        if (intent?.action != "com.pellatro.action.ACTION_AFTER_MANDATORY_SIGN_IN") return

        val actions = mandatorySignUpHelper.mandatorySignUpAction

        when(actions) {
            MandatorySignUpAction.ADD_REMOVE_FAVORITES -> {
                onFavoritesClicked()
                mandatorySignUpHelper.clearState()
            }
            MandatorySignUpAction.GRAB_DAILY_COUPON -> {
                onClaimDailyCouponClicked()
                mandatorySignUpHelper.clearState()
            }
            MandatorySignUpAction.ADVISOR_DETAILS_SET_NOTIFICATION -> {
                submitPendingNotification()
            }
            else -> Unit
        }
    }


    /**
     * pendingChatCoupon becomes a pair only when andStartChat is true and chatType is given. Any
     * other call clears it, which drops an earlier pending chat. The result arrives on
     * applyCouponFlow, which init started collecting.
     */
    fun applyCoupon(
        id: Int,
        chatType: ChatType? = null,
        andStartChat: Boolean = false
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        appliedCouponId = id
        pendingChatCoupon = if (andStartChat && chatType != null) chatType to id else null
        couponsUseCase.applyCoupon(
            AddUserCouponRequest(
                id
            )
        )
    }

    /**
     * Does nothing, and leaves the helper state in place, when no notification request was cached.
     */
    private fun submitPendingNotification() = viewModelScope.launch(Dispatchers.IO) {
        mandatorySignUpHelper.cachedData.expertSetNotificationRequest?.let {
            advisorDetailsUseCase.turnOnOffNotification(it)
            mandatorySignUpHelper.clearState()
        }
    }

    /**
     * Reloads coupons and daily coupons, but not the profile or the reviews.
     */
    fun onResume() {
        launchCouponsLoad()
        launchDailyCouponsLoad()
    }

    fun getAdvisorResponse(): ExpertProfileResponse? {
        return advisorResponse
    }

    fun setAdvisorResponse(response: ExpertProfileResponse?) {
        advisorResponse = response
    }

    fun getSwipeSelectedCoupon() = swipeSelectedCoupon

    fun setSwipeSelectedCoupon(coupon: Coupon?) {
        swipeSelectedCoupon = coupon
    }

    fun getAdvisorId() = advisorId

    fun getAppliedCouponId() = appliedCouponId

    fun setAppliedCouponId(id: Int) {
        appliedCouponId = id
    }

    fun getClickSource() = clickSource

    fun getSelectedDailyCoupon(): DailyCoupon? {
        return selectedDailyCoupon
    }

    fun setSelectedDailyCoupon(selectedDailyCoupon: DailyCoupon?) {
        this.selectedDailyCoupon = selectedDailyCoupon
    }

    fun getShowDailyCoupons(): Boolean {
        return showDailyCoupons
    }

    fun getDailyCouponNotification(): Notification? {
        return dailyCouponNotification
    }

    fun setShowDailyCoupons(showDailyCoupons: Boolean) {
        this.showDailyCoupons = showDailyCoupons
    }

    fun getShowDisabledAllDailyCoupons(): Boolean {
        return showDisabledAllDailyCoupons
    }

    fun setShowDisabledAllDailyCoupons(showDisabledAllDailyCoupons: Boolean) {
        this.showDisabledAllDailyCoupons = showDisabledAllDailyCoupons
    }

    companion object {
        /**
         * Status 1 shows as ONLINE and 2 as BUSY; 3, null and any other value show as OFFLINE.
         */
        private fun Int?.toStatusType() = when (this) {
            1 -> StatusView.StatusType.ONLINE
            2 -> StatusView.StatusType.BUSY
            3 -> StatusView.StatusType.OFFLINE
            else -> StatusView.StatusType.OFFLINE
        }

        /**
         * Treats the receiver as seconds since the epoch. A minimum resolution of 0 lets the span
         * be phrased in the largest unit that fits, such as minutes or days.
         */
        private fun Long.formatRelativeTime(): String {
            val now = System.currentTimeMillis()
            val timeInMillis = this * 1000

            return DateUtils.getRelativeTimeSpanString(
                timeInMillis,
                now,
                0L
            ).toString()
        }
    }

    /**
     * The confirmed notification setting goes to notificationTypeState, which the screen shows.
     */
    private class NotificationTypeCollector(private val vm: AdvisorDetailsVM) : FlowCollector<UiStates<SetNotificationType>> {
        /**
         * Loading is ignored. On error, only the message is published, so notificationTypeState
         * keeps showing the previous setting.
         */
        override suspend fun emit(value: UiStates<SetNotificationType>) {
            when (value) {
                is UiStates.Error -> vm.error.emit(value.t.localizedMessage)
                is UiStates.Loading -> Unit
                is UiStates.Success -> {
                    vm.error.emit(null)
                    val newType = value.data
                    vm.notificationTypeState.emit(newType)
                }
            }
        }
    }

    /**
     * Any error ends pagination with NoMore, so loadMoreReviews stops requesting pages. A full
     * page means more may exist: with perPage 20, 20 items give HasMore and 7 give NoMore.
     */
    private class ReviewsStateCollector(private val vm: AdvisorDetailsVM) : FlowCollector<UiStates<List<Review>>> {
        override suspend fun emit(value: UiStates<List<Review>>) {
            when (value) {
                is UiStates.Error -> {
                    vm.error.emit(value.t.localizedMessage)
                    vm.getUiState().emit(PaginationLoadState.NoMore)
                }
                is UiStates.Loading -> Unit
                is UiStates.Success -> {
                    vm.error.emit(null)
                    val filters = vm.getFilters()
                    val newItems = value.data
                    val hasMore = newItems.size == filters.perPage
                    // The first page replaces the reviews (a reload), later pages append.
                    if (filters.page == 1) vm.reviews.clear()
                    vm.reviews.addAll(newItems)
                    vm.getUiState().emit(if (hasMore) PaginationLoadState.HasMore else PaginationLoadState.NoMore)
                    vm.refreshDetailsList()
                    // Recorded after the list rebuild has been launched, and the next getReviews
                    // derives its offset from this value.
                    filters.lastSuccessPage = filters.page
                }
            }
        }
    }

    /**
     * combine re-emits whenever either request emits, and only a pair where both are Success is
     * acted on: the call and chat buttons show, for the coupon applied to the next session or the
     * first coupon.
     */
    private class CouponsStateCollector(private val vm: AdvisorDetailsVM) : FlowCollector<StatesCombiner> {
        override suspend fun emit(value: StatesCombiner) {
            val advisor = value.advisor
            val coupons = value.coupons
            if (advisor is UiStates.Success && coupons is UiStates.Success) {
                // The buttons show as soon as both requests succeed, even if neither the coupon
                // list nor the advisor details are usable yet.
                vm.showButtonsState.trySend(true)
                val coupon = coupons.data.firstOrNull { it.status == Coupon.Status.APPLIED_NEXT_SESSION }
                    ?: coupons.data.firstOrNull()
                if (coupon != null) {
                    vm.onCouponsListScrolled(coupon)
                } else {
                    // This collector runs on Dispatchers.IO, so the view call switches to Main.
                    // The other branch needs no switch, because onCouponsListScrolled launches on
                    // viewModelScope's main dispatcher.
                    withContext(Dispatchers.Main) {
                        vm.viewCallback?.renderChatAndCallButtons(advisor.data.result?.details, null)
                    }
                }
            }
        }
    }

    /**
     * An error message falls back from the error's message, to its errorMsg, to the exception's
     * message. A success triggers forceLoad, so the profile, reviews, coupons and daily coupons
     * all reload.
     */
    private class GrabCouponCollector(private val vm: AdvisorDetailsVM) : FlowCollector<UiStates<BaseResponse<EmptyResponse>>> {
        override suspend fun emit(value: UiStates<BaseResponse<EmptyResponse>>) {
            when (value) {
                is UiStates.Error -> vm.viewCallback?.showGradErrorMessage(
                    value.error?.title.orEmpty(),
                    value.error?.message ?: value.error?.errorMsg ?: value.t.localizedMessage.orEmpty()
                )
                is UiStates.Loading -> Unit
                is UiStates.Success -> {
                    vm.error.emit(null)
                    vm.forceLoad()
                    vm.viewCallback?.showSuccessfullyGrabbedCoupon()
                }
            }
        }
    }
}
