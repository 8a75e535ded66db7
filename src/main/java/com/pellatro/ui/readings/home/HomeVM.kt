/*
 * Loads the home page through the use case, keeps its blocks, and turns them into the row list the
 * adapter shows. loadHomePage and forceLoad only send requests. Answers arrive through the flows
 * collected in init, which set the loading state, error, referral, applied coupon and list. Later
 * work reads the stored blocks: a favourite toggle looks up advisors there, changes their flag in
 * place and rebuilds the list from the same blocks. Applying a coupon either shows the server's
 * popup or reloads the page.
 */
package com.pellatro.ui.readings.home

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.base.UiStates
import com.pellatro.core.socket.model.UserRole
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.FavoriteUseCase
import com.pellatro.domain.HomeUseCase
import com.pellatro.model.AddToFavouritesRequest
import com.pellatro.model.AddUserCouponRequest
import com.pellatro.model.RemoveFromFavoriteRequest
import com.pellatro.model.addusercouponresponse.AddUserCouponResponse
import com.pellatro.model.home.Advisor
import com.pellatro.model.home.Block
import com.pellatro.model.home.HomeRequest
import com.pellatro.model.home.HomeResponse
import com.pellatro.model.home.ReferralProgram
import com.pellatro.model.home.SeeMore
import com.pellatro.model.home.Theme
import com.pellatro.model.home.Themes
import com.pellatro.model.home.Title
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVC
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
import com.pellatro.ui.readings.home.adapter.horizontal.categories.data_holders.CategoryDH
import com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders.AdvisorLargeDH
import com.pellatro.ui.readings.home.adapter.horizontal.methods.data_holders.MethodDH
import com.pellatro.ui.readings.home.adapter.horizontal.mini.data_holders.AdvisorMiniDH
import com.pellatro.ui.readings.home.adapter.horizontal.see_more.SeeMoreDH
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.util.resources.ResourceProvider
import com.pellatro.views.StatusView
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The home page: the server sends the screen as ordered blocks, each named by its view, and every
 * block becomes one or two rows of HomePageAdapter (a section header above the titled lists).
 * Favourite toggles and applied coupons come back through the use case flows, which are collected
 * from construction on.
 */
class HomeVM @Inject constructor(
    private val homeUseCase: HomeUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val resourceProvider: ResourceProvider,
    private val couponsUseCase: CouponsUseCase,
    private val sharedPrefManager: SharedPrefManager,
    private val analytics: AnalyticsV2,
) : BaseVM<BaseAdvisorsVC>() {

    /**
     * Blocks of the last successful page; until one arrives this stays empty, so advisor lookups
     * find nothing.
     */
    private var blocks: List<Block> = emptyList()

    /**
     * The referral block of the last page, shared when its banner is tapped.
     */
    var referral: ReferralProgram? = null
        private set

    /**
     * Extras for the chat started from a coupon popup.
     */
    internal var bundle = Bundle()

    /**
     * Starts as Loading; every page answer or failure ends at NoMore, while ForceLoading is kept
     * through the use case's Loading step.
     */
    val uiState = MutableStateFlow<PaginationLoadState>(PaginationLoadState.Loading)
    /**
     * Replays the last list to a late collector, and with DROP_OLDEST an emit never suspends: a
     * newer list replaces one that has not been read.
     */
    val homeListState = MutableSharedFlow<List<Any>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Starts empty; null means the last request succeeded.
     */
    val error = MutableStateFlow<String?>("")

    /**
     * Image of the coupon the answer reports as applied to the next session (the envelope's
     * coupon), or null when none is.
     */
    val couponAppliedState = MutableStateFlow<String?>(null)

    /**
     * All four collectors start at construction, so answers to later requests reach this view
     * model; they stop when viewModelScope is cancelled on clear.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { homeUseCase.homePageFlow.collect(::onHomePage) }
        viewModelScope.launch(Dispatchers.IO) {
            favoriteUseCase.addToFavoriteFlow.collect { onFavoriteChanged(it, true) }
        }
        viewModelScope.launch(Dispatchers.IO) {
            favoriteUseCase.removeFromFavoriteFlow.collect { onFavoriteChanged(it, false) }
        }
        // The popup is shown through viewCallback, so this one stays on the main dispatcher.
        viewModelScope.launch { couponsUseCase.applyCouponFlow.collect(::onCouponApplied) }
    }

    /**
     * Only sends the request and returns its Job; onHomePage handles the result through
     * homePageFlow.
     */
    fun loadHomePage() = viewModelScope.launch(Dispatchers.IO) {
        homeUseCase.getHomePage(HomeRequest(SCREEN_HOME))
    }

    /**
     * Pull to refresh: the spinner shows until the page arrives or fails.
     */
    fun forceLoad() {
        uiState.value = PaginationLoadState.ForceLoading
        loadHomePage()
    }

    private suspend fun onHomePage(state: UiStates<HomeResponse>) {
        when (state) {
            is UiStates.Loading -> if (uiState.value != PaginationLoadState.ForceLoading) {
                uiState.emit(PaginationLoadState.Loading)
            }
            is UiStates.Error -> {
                // A failure still ends loading; blocks stay unchanged and homeListState keeps
                // replaying the previous list.
                uiState.emit(PaginationLoadState.NoMore)
                error.emit(state.t.localizedMessage)
            }
            is UiStates.Success -> {
                // Blocks and referral are set before the list is emitted, so a tap on a new row
                // finds its advisor or referral; NoMore comes last.
                error.emit(null)
                blocks = state.data.blocks.orEmpty()
                // Takes the first referral content in block order from a block of any view, or
                // null when the page has none.
                referral = blocks.firstNotNullOfOrNull { it.content?.referralProgram }
                couponAppliedState.emit(state.data.coupon?.image)
                homeListState.emit(buildHomeList(blocks))
                uiState.emit(PaginationLoadState.NoMore)
            }
        }
    }

    /**
     * Rows in block order. Blocks of an unknown view, or without the content their view needs,
     * are left out.
     */
    internal fun buildHomeList(blocks: List<Block>): List<Any> = blocks.flatMap { block ->
        val content = block.content ?: return@flatMap emptyList<Any>()
        // Example: an advisors_list_large block with a title, three advisors and a see-more yields
        // two rows, a SectionHeaderDH and an AdvisorsListLargeDH of four items. Without a title
        // only the list row remains, and with an empty advisor list the block yields nothing,
        // header included.
        val title = content.title
        when (block.view) {
            VIEW_PROMOTION -> listOfNotNull(content.promotion?.let {
                PromotionDH(it.title, it.subTitle, it.buttonTitle, it.theme.pick().imageUrl.orEmpty())
            })
            VIEW_COUPON_ACTIVE -> listOfNotNull(content.coupon?.let { CouponActiveDH(it) })
            // Only the coupons list header gets the arrow; an empty or null list drops the header
            // as well.
            VIEW_COUPONS_LIST -> content.coupons?.takeIf { it.isNotEmpty() }
                ?.let { header(title, showArrow = true) + CouponsListDH(it) }.orEmpty()
            VIEW_COUPONS_EMPTY -> listOfNotNull(content.emptyState?.let {
                CouponsEmptyDH(it.title, it.description, it.buttonText, it.theme.pick().imageUrl)
            })
            // When present, the see-more tile is appended after the advisor cards inside the same
            // strip.
            VIEW_ADVISORS_LARGE -> content.advisors?.takeIf { it.isNotEmpty() }?.let { advisors ->
                header(title) + AdvisorsListLargeDH(advisors.map(::toAdvisorLargeDH) + listOfNotNull(seeMore(content.seeMore, title)))
            }.orEmpty()
            VIEW_ADVISORS_MINI -> content.advisors?.takeIf { it.isNotEmpty() }?.let { advisors ->
                header(title) + AdvisorsListMiniDH(advisors.map(::toAdvisorMiniDH) + listOfNotNull(seeMore(content.seeMore, title)))
            }.orEmpty()
            VIEW_CATEGORIES -> content.categories?.takeIf { it.isNotEmpty() }?.let { categories ->
                header(title) + CategoriesListDH(categories.map { CategoryDH(it.id, it.iconUrl, it.backgroundUrl, it.name) })
            }.orEmpty()
            VIEW_METHODS -> content.methods?.takeIf { it.isNotEmpty() }?.let { methods ->
                header(title) + MethodsListDH(methods.map { MethodDH(it.id, it.iconUrl, it.name) }.toMutableList())
            }.orEmpty()
            VIEW_CALL_RANDOM_ADVISOR -> listOfNotNull(content.randomCall?.let { CallRandomAdvisorDH(it.price.toFloat()) })
            VIEW_REFERRAL -> listOfNotNull(content.referralProgram?.let {
                ReferralDH(it.title, it.description, it.shareText, it.emailSubject, it.backgroundUrl.orEmpty())
            })
            else -> emptyList()
        }
    }

    /**
     * With no title the result is empty, so the block yields only its content row.
     */
    private fun header(title: Title?, showArrow: Boolean = false): List<Any> =
        listOfNotNull(title?.let { SectionHeaderDH(it.text, it.theme.pick().iconUrl.orEmpty(), showArrow) })

    /**
     * Without a request payload the tile opens the list with DEFAULT_SORT and category 0.
     */
    private fun seeMore(seeMore: SeeMore?, title: Title?): SeeMoreDH? = seeMore?.let {
        val theme = it.theme.pick()
        SeeMoreDH(
            title = it.title.orEmpty(),
            contentTitle = title?.text.orEmpty(),
            sortCode = it.requestPayload?.sortBy ?: DEFAULT_SORT,
            categoryId = it.requestPayload?.categoryId ?: 0,
            iconUrl = theme.iconUrl,
            backgroundUrl = theme.backgroundUrl
        )
    }

    /**
     * Themed images follow night mode at build time; a list built in one mode keeps those URLs
     * until it is rebuilt.
     */
    private fun Themes.pick(): Theme = if (resourceProvider.isNightTheme()) dark else light

    /**
     * Every advisor across all blocks, with duplicates when one advisor appears in several lists.
     */
    private fun advisors(): List<Advisor> = blocks.flatMap { it.content?.advisors.orEmpty() }

    /**
     * Prices come from the chat service: the sale price when there is one, with the regular price
     * shown struck through beside it.
     */
    private fun prices(advisor: Advisor): Pair<String?, String> {
        // Without a chat service there is no struck price and the shown price is empty.
        val chat = advisor.services.chat ?: return null to ""
        val format = NumberFormat.getCurrencyInstance(Locale.US)
        // Example with Locale.US: price 3.5 and salePrice 1.99 give ("$3.50/min", "$1.99/min");
        // with salePrice 0 the pair is (null, "$3.50/min"). The second value is always the price
        // shown as current.
        return if (chat.salePrice > 0.0) {
            format.format(chat.price) + PER_MINUTE to format.format(chat.salePrice) + PER_MINUTE
        } else {
            null to format.format(chat.price) + PER_MINUTE
        }
    }

    internal fun toAdvisorLargeDH(advisor: Advisor): AdvisorLargeDH {
        // price is the struck regular price or null; salePrice is the price to show.
        val (price, salePrice) = prices(advisor)
        // Status codes: 1 is online, 2 is busy and anything else is offline. Chat stays active for
        // an offline advisor whose chat is available and turns off only when busy, while calls
        // need the advisor online.
        val status = advisor.status.toStatusType()
        return AdvisorLargeDH(
            id = advisor.id,
            avatarUrl = advisor.avatarUrl,
            discount = advisor.discount?.title,
            readingsCount = advisor.sessionsCount.toString(),
            registerYear = advisor.registeredAtSeconds?.let {
                // Seconds become milliseconds and the year is read in the device's default time
                // zone; a missing registration time gives 0.
                Calendar.getInstance().apply { timeInMillis = TimeUnit.SECONDS.toMillis(it) }.get(Calendar.YEAR)
            } ?: 0,
            category = advisor.category.name,
            name = advisor.name,
            price = price,
            salePrice = salePrice,
            chatActive = advisor.services.chat?.available == true && status != StatusView.StatusType.BUSY,
            callActive = advisor.services.call?.available == true && status == StatusView.StatusType.ONLINE,
            isFavorite = advisor.isFavorite,
            languages = advisor.languageFlags?.map { it.flagUrl } ?: emptyList(),
            status = status,
            hasVideo = advisor.video != null
        )
    }

    internal fun toAdvisorMiniDH(advisor: Advisor): AdvisorMiniDH {
        // Uses the same price pair as the large card; the mini card carries no availability flags.
        val (price, salePrice) = prices(advisor)
        return AdvisorMiniDH(
            id = advisor.id,
            avatarUrl = advisor.avatarUrl,
            discount = advisor.discount?.title,
            readingsCount = advisor.sessionsCount.toString(),
            name = advisor.name,
            price = price,
            salePrice = salePrice,
            status = advisor.status.toStatusType(),
            hasVideo = advisor.video != null
        )
    }

    /**
     * Experts have no favourites. The direction follows the advisor's current flag, which changes
     * only once the server confirms.
     */
    fun onFavoritesClicked(advisorId: Long) = viewModelScope.launch(Dispatchers.IO) {
        // Compares the stored role with the expert role's value; a tap from an expert does
        // nothing.
        if (sharedPrefManager.userRole == UserRole.EXPERT.value()) return@launch
        // An id that is not on the current page is ignored.
        val advisor = advisors().firstOrNull { it.id == advisorId } ?: return@launch
        // The request direction is chosen from the flag the page holds at the moment of the tap.
        if (advisor.isFavorite) {
            favoriteUseCase.removeFromFavorites(RemoveFromFavoriteRequest(advisorId))
        } else {
            favoriteUseCase.addToFavorites(AddToFavouritesRequest(advisorId))
        }
    }

    private suspend fun onFavoriteChanged(state: UiStates<Long>, isFavorite: Boolean) {
        when (state) {
            is UiStates.Error -> error.emit(state.t.localizedMessage)
            is UiStates.Success -> {
                error.emit(null)
                // The same advisor may stand in several lists; each copy gets the new flag.
                advisors().filter { it.id == state.data }.forEach { it.isFavorite = isFavorite }
                // The advisor id in the answer, not the tapped id, is what gets flagged and
                // tracked.
                analytics.trackEvent(EventsV2.trackExpertFavorite(SCREEN_HOME, isFavorite, state.data))
                // Holders are rebuilt from the changed Advisor objects, so the diff sees the new
                // isFavorite and reports the is_favorite payload for those cards.
                homeListState.emit(buildHomeList(blocks))
            }
            else -> Unit
        }
    }

    fun onVideoClicked(advisorId: Long) {
        // Looks up the full Advisor in the stored blocks; nothing happens when the id is gone or
        // no view is attached.
        val advisor = advisors().firstOrNull { it.id == advisorId } ?: return
        viewCallback?.showVideoFullScreen(advisor)
    }

    /**
     * onCouponApplied handles the result through applyCouponFlow.
     */
    fun applyCoupon(couponId: Int) = viewModelScope.launch(Dispatchers.IO) {
        couponsUseCase.applyCoupon(AddUserCouponRequest(userCouponId = couponId))
    }

    /**
     * A popup from the server is shown; otherwise the page reloads so the applied coupon and the
     * discounted prices appear.
     */
    private suspend fun onCouponApplied(state: UiStates<AddUserCouponResponse>) {
        when (state) {
            is UiStates.Error -> error.emit(state.t.localizedMessage)
            is UiStates.Success -> {
                error.emit(null)
                val popup = state.data.popup
                // The popup receives the current bundle. A reload instead goes through the normal
                // page path, which also refreshes couponAppliedState.
                if (popup != null) viewCallback?.showCouponPopup(popup, bundle) else loadHomePage()
            }
            else -> Unit
        }
    }

    /**
     * Unknown codes, including 0 and negatives, become OFFLINE.
     */
    private fun Int.toStatusType(): StatusView.StatusType = when (this) {
        1 -> StatusView.StatusType.ONLINE
        2 -> StatusView.StatusType.BUSY
        else -> StatusView.StatusType.OFFLINE
    }

    companion object {
        /**
         * Sent as the screen of the page request and of the favourite analytics event.
         */
        const val SCREEN_HOME = "home"
        const val DEFAULT_SORT = "recommend"
        private const val PER_MINUTE = "/min"

        /**
         * Block view names sent by the server; buildHomeList skips any other value.
         */
        const val VIEW_PROMOTION = "promotion"
        const val VIEW_COUPON_ACTIVE = "coupon_active"
        const val VIEW_COUPONS_LIST = "coupons_list"
        const val VIEW_COUPONS_EMPTY = "coupons_empty"
        const val VIEW_ADVISORS_LARGE = "advisors_list_large"
        const val VIEW_ADVISORS_MINI = "advisors_list_mini"
        const val VIEW_CATEGORIES = "categories_list"
        const val VIEW_METHODS = "methods_list"
        const val VIEW_CALL_RANDOM_ADVISOR = "call_random_advisor"
        const val VIEW_REFERRAL = "referral"
    }
}
