/*
 * Shows the filterable advisors grid and forwards every chip, slider, refresh and scroll event to
 * AdvisorsFilterVM, which owns the selection. onCreate hands over the opening arguments and starts
 * the filter and first page loads. initUI wires the adapters, the price slider and the
 * PaginationHelper, and observeState redraws the views from the view model's state flows while the
 * view is started. Taps on advisor cards either go back to the view model or open the details,
 * chat, coupon and video screens.
 */
package com.pellatro.ui.readings.filter

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.RangeSlider
import com.pellatro.R
import com.pellatro.core.socket.model.ChatType
import com.pellatro.dialog.InfoDialog
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.home.Advisor
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.authorization.mandatory_sign_up.ReturnResultDestinationScreen
import com.pellatro.ui.base.lists.GridSpaceItemDecoration
import com.pellatro.ui.base.lists.pagination.PaginationHelper
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity
import com.pellatro.ui.main.MainActivity
import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVC
import com.pellatro.ui.readings.base_advisors.adapter.AdvisorsAdapter
import com.pellatro.ui.readings.filter.adapter.FilterOptionAdapter
import com.pellatro.ui.readings.filter.adapter.data_holders.OptionType
import com.pellatro.ui.readings.home.HomeFragment
import com.pellatro.ui.video.VideoFullscreenActivity
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CustomSwipeRefreshLayout
import com.pellatro.views.FlowView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * All advisors, filtered by the chips above the grid. Opened with the arguments categoryId,
 * methodId and sortByCode (from the home page, categories, methods and push links).
 */
@AndroidEntryPoint
class AdvisorsFilterFragment : Hilt_AdvisorsFilterFragment<AdvisorsFilterVM>(), BaseAdvisorsVC,
    AdvisorsAdapter.IClickListener, FilterOptionAdapter.IClickListener, FlowView.OnFlowItemClickListener {

    @Inject
    override lateinit var viewModel: AdvisorsFilterVM

    @Inject
    lateinit var mandatorySignUpHelper: MandatorySignUpHelper

    override val layoutResId: Int = R.layout.fragment_advisors_filter

    private val rvFilterOptions: RecyclerView by bindView(R.id.rvFilterOptions)
    private val llOptionsPanel: LinearLayout by bindView(R.id.llOptionsPanel)
    private val flowItems: FlowView by bindView(R.id.flowItems)
    private val priceRange: View by bindView(R.id.priceRange)
    private val rangeSlider: RangeSlider by bindView(R.id.rangeSlider)
    private val tvMinPrice: TextView by bindView(R.id.tvMinPrice)
    private val tvMaxPrice: TextView by bindView(R.id.tvMaxPrice)
    private val tvAvgPrice: TextView by bindView(R.id.tvAvgPrice)
    private val tvResultsCount: TextView by bindView(R.id.tvResultsCount)
    private val btnClearFilters: Button by bindView(R.id.btnClearFilters)
    private val pbLoader: CircularProgressIndicator by bindView(R.id.pbLoader)
    private val tvEmptyState: TextView by bindView(R.id.tvEmptyState)
    private val srlRefreshLayout: CustomSwipeRefreshLayout by bindView(R.id.srlRefreshLayout)
    private val rvAdvisors: RecyclerView by bindView(R.id.rvAdvisors)

    /**
     * Created only in initUI, while onStart and onStop use it, so initUI must have run before the
     * fragment first starts or this lateinit access throws.
     */
    private lateinit var paginationHelper: PaginationHelper
    /**
     * Lazy, so both adapters are built on first use in initUI with this fragment as their click
     * listener; the span lookup also reads advisorsAdapter to find the loader row.
     */
    private val advisorsAdapter by lazy { AdvisorsAdapter(this) }
    private val optionsAdapter by lazy { FilterOptionAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the loads below, so the first page and the results count already use the
        // caller's category, method and sorting; a missing key reads as 0 or null, which
        // setArguments treats as no filter.
        arguments?.let {
            viewModel.setArguments(
                it.getInt(HomeFragment.ARG_CATEGORY_ID, 0),
                it.getLong(HomeFragment.ARG_METHOD_ID, 0L),
                it.getString(HomeFragment.ARG_SORT_BY)
            )
        }
        // loadFilters only triggers the requests for the chip contents; their answers reach the
        // view model through its own collectors, independent of the advisors load started next.
        viewModel.loadFilters()
        viewModel.initLoadAdvisors()
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // Set first so the view model's BaseAdvisorsVC callbacks reach this fragment for the
        // actions that follow.
        viewModel.viewCallback = this
        rvFilterOptions.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvFilterOptions.adapter = optionsAdapter
        flowItems.setListener(this)
        // Only the release of a thumb is reported, so one drag sends one price change and one
        // reload instead of one per step; values[0] and values[1] are the lower and upper thumbs
        // that the price collector below sets.
        rangeSlider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) = Unit
            override fun onStopTrackingTouch(slider: RangeSlider) {
                viewModel.onPriceRangeChanged(slider.values[0], slider.values[1])
            }
        })
        btnClearFilters.setOnClickListener { viewModel.clearFilters() }
        // GRID_SPAN_COUNT columns of advisor cards; the loader row is the item
        // AdvisorsFilterVM.prepareList appends while more pages exist, so an advisor takes span 1
        // of 2 and the loader takes 2.
        rvAdvisors.layoutManager = GridLayoutManager(requireContext(), GRID_SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The loader row spans the whole width.
                override fun getSpanSize(position: Int) =
                    if (advisorsAdapter.getItemViewType(position) == AdvisorsAdapter.TYPE_LOADER) GRID_SPAN_COUNT else 1
            }
        }
        rvAdvisors.adapter = advisorsAdapter
        rvAdvisors.addItemDecoration(GridSpaceItemDecoration(DpPxConvertor.dpToPx(8)))
        // PaginationHelper watches the grid's scrolling and calls loadMore for the next page; it
        // gets the same per-page count the view model sends as count in every request.
        paginationHelper = PaginationHelper(rvAdvisors).apply {
            setLoadMoreListener(object : PaginationHelper.ILoadMoreListener {
                override fun loadMore() = viewModel.loadMoreAdvisors()
            })
            paginationChunkCount = viewModel.getPaginationPerPage()
        }
        // A pull to refresh reloads from the start; the spinner is switched off again by uiState
        // or by an error.
        srlRefreshLayout.setOnRefreshListener { viewModel.forceLoad() }
        observeState()
    }

    private fun observeState() {
        // launchWhenStarted pauses each collector while the view is stopped and ends it with the
        // view lifecycle, so updates never touch views that are gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.filterOptionsState.collect { optionsAdapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Categories get the CATEGORY style and every other open chip (methods, languages,
            // sorting) uses METHOD, whose taps come back through onMethodClicked.
            viewModel.flowItemsState.collect { items ->
                val type = if (viewModel.openedOption == OptionType.CATEGORIES) FlowView.FlowItemType.CATEGORY
                else FlowView.FlowItemType.METHOD
                flowItems.addItems(items, type)
                flowItems.isVisible = items.isNotEmpty()
                // The panel follows the open chip rather than the items, so for the price chip,
                // which has no flow items, the FlowView hides while the panel stays open for the
                // range.
                llOptionsPanel.isVisible = viewModel.openedOption != null
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.priceRangeState.collect { price ->
                priceRange.isVisible = price != null
                // Bounds arrive as strings; if from does not parse, or to is missing or not above
                // from, the slider is left as it is, because RangeSlider rejects bounds that do
                // not increase. The visibility above is already set by then.
                val from = price?.from?.toFloatOrNull() ?: return@collect
                val to = price.to?.toFloatOrNull()?.takeIf { it > from } ?: return@collect
                rangeSlider.valueFrom = from
                rangeSlider.valueTo = to
                val selected = viewModel.selectedPrice
                // The saved selection is clamped into the bounds and a missing end takes the
                // bound; e.g. bounds 2.0 to 10.0 with a selection of 1.5 to 8.0 put the thumbs at
                // 2.0 and 8.0.
                rangeSlider.values = listOf(selected?.first?.coerceIn(from, to) ?: from, selected?.second?.coerceIn(from, to) ?: to)
                tvMinPrice.text = getString(R.string.filter_price_value, from)
                tvMaxPrice.text = getString(R.string.filter_price_value, to)
                tvAvgPrice.text = getString(R.string.filter_avg_price, price.chatAvg.orEmpty())
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Blank until the server has answered with a count.
            viewModel.resultsCountState.collect { count ->
                tvResultsCount.text = count?.let { getString(R.string.filter_results_count, it) }.orEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // ForceLoading is a pull to refresh and shows the swipe spinner, Loading shows the
            // centre loader; both mark the helper busy so scrolling requests no second page
            // meanwhile, and NoMore marks the last page.
            viewModel.uiState.collect { state ->
                srlRefreshLayout.isRefreshing = state == PaginationLoadState.ForceLoading
                pbLoader.isVisible = state == PaginationLoadState.Loading
                paginationHelper.setLoading(state == PaginationLoadState.Loading || state == PaginationLoadState.ForceLoading)
                paginationHelper.setLastPage(state == PaginationLoadState.NoMore)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The empty text follows the submitted list, so it shows whenever that list is empty.
            viewModel.advisorsListState.collect { list ->
                advisorsAdapter.submitList(list)
                tvEmptyState.isVisible = list.isEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // An error ends any pull to refresh; null or empty messages show nothing, and the
            // dialog needs an attached fragment because childFragmentManager is unusable
            // otherwise.
            viewModel.error.collect { error ->
                srlRefreshLayout.isRefreshing = false
                if (!error.isNullOrEmpty() && isAdded) InfoDialog.newInstance(error).show(childFragmentManager, ERROR_TAG)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribed only between onStart and onStop, the same window in which the state
        // collectors run; unsubscribe happens before super.onStop.
        paginationHelper.subscribe()
    }

    override fun onStop() {
        paginationHelper.unsubscribe()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // A title passed by the home page's see more tile wins; an absent or empty title falls
        // back to the generic advisors title.
        val title = arguments?.getString(HomeFragment.ARG_TITLE)?.takeIf { it.isNotEmpty() } ?: getString(R.string.title_advisors)
        (activity as? MainActivity)?.onFragmentResumed(R.id.nav_home, title, false, true)
    }

    override fun onFilterOptionClicked(optionType: OptionType) = viewModel.onFilterOptionClicked(optionType)

    /**
     * Categories, methods, languages and sortings all arrive as one id; the view model decides by
     * the open chip whether it is a category or method id or a list position.
     */
    override fun onCategoryClicked(categoryId: Int) = viewModel.onFlowItemClicked(categoryId)

    override fun onMethodClicked(methodId: Int) = viewModel.onFlowItemClicked(methodId)

    override fun openExpertDetails(advisorId: Long) {
        startActivity(AdvisorDetailsActivity.newIntent(requireContext(), SCREEN, advisorId))
    }

    override fun onVideoClicked(advisorId: Long) = viewModel.onVideoClicked(advisorId)

    /**
     * The sign-up helper is set for this screen before the view model handles the tap; unlike the
     * home tab, the destination here is ALL_ADVISORS.
     */
    override fun onFavoritesClicked(advisorId: Long) {
        mandatorySignUpHelper.returnResultDestinationScreen = ReturnResultDestinationScreen.ALL_ADVISORS
        mandatorySignUpHelper.mandatorySignUpAction = MandatorySignUpAction.ADD_REMOVE_FAVORITES
        mandatorySignUpHelper.clickSource = SCREEN
        viewModel.onFavoritesClicked(advisorId)
    }

    override fun startChatHistory(advisorId: Long, title: String?, bundle: Bundle?, chatType: ChatType, availableDuration: Int) {
        // Does nothing once the fragment is detached and has no context.
        context?.let { ChatHistoryIntentFabric.startCallOrChat(it, SCREEN, "", advisorId, title, bundle, chatType) }
    }

    override fun showCouponPopup(popup: AddUserCouponResponsePopup, args: Bundle) {
        CouponPopupBottomSheetDialog.newInstance(
            SCREEN, popup.title, popup.offerDetails, popup.button,
            popup.coupon, args, popup.coupon.id
        ).show(parentFragmentManager, null)
    }

    override fun showVideoFullScreen(advisor: Advisor) {
        VideoFullscreenActivity.start(requireContext(), SCREEN, advisor.id, advisor.video?.url)
    }

    companion object {
        /**
         * Taken from the view model, so its screen() and clickSource() and the screens opened here
         * all use the same name.
         */
        private const val SCREEN = AdvisorsFilterVM.SCREEN
        private const val ERROR_TAG = "advisors_error"
        private const val GRID_SPAN_COUNT = 2
    }
}
