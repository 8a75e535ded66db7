/*
 * Screen that turns typed text into advisor searches and shows either suggestions or results.
 * onCreate asks the view model for suggestions and a first load; initUI wires the views, adapters
 * and paging, then observeState collects the view model's flows into the views while the view is
 * at least started. Which group is visible follows the view model's applied query, not the raw
 * text. Paging is subscribed in onStart and dropped in onStop, so paginationHelper, set in initUI,
 * must exist before the first onStart. Clicks either go back to the view model or open another
 * screen.
 */
package com.pellatro.ui.readings.search

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pellatro.R
import com.pellatro.core.socket.model.ChatType
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.home.Advisor
import com.pellatro.ui.base.lists.pagination.PaginationHelper
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity
import com.pellatro.ui.main.MainActivity
import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVC
import com.pellatro.ui.readings.base_advisors.adapter.AdvisorsAdapter
import com.pellatro.ui.readings.home.HomeFragment
import com.pellatro.ui.readings.home.HomeVM
import com.pellatro.ui.readings.search.adapter.RecentAdvisorsAdapter
import com.pellatro.ui.readings.search.adapter.categories.SuggestedCategoriesFlowView
import com.pellatro.ui.video.VideoFullscreenActivity
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CustomSwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Search of advisors. With no text it shows the suggested categories and methods (each opens the
 * advisors screen filtered by it) and suggested advisors; with text, the matching advisors.
 */
@AndroidEntryPoint
class SearchAdvisorsFragment : Hilt_SearchAdvisorsFragment<SearchAdvisorsVM>(), BaseAdvisorsVC,
    AdvisorsAdapter.IClickListener, RecentAdvisorsAdapter.IClickListener,
    SuggestedCategoriesFlowView.OnCategoryClickListener {

    /**
     * Filled during attach by the injector, before onCreate calls loadSuggestions on it.
     */
    @Inject
    override lateinit var viewModel: SearchAdvisorsVM

    override val layoutResId: Int = R.layout.fragment_search_advisors

    private val etSearch: AppCompatEditText by bindView(R.id.etSearch)
    private val pbLoader: CircularProgressIndicator by bindView(R.id.pbLoader)
    private val rvAdvisors: RecyclerView by bindView(R.id.rvAdvisors)
    private val rvSuggestedRecentAdvisors: RecyclerView by bindView(R.id.rvSuggestedRecentAdvisors)
    private val svCategories: NestedScrollView by bindView(R.id.svCategories)
    private val clCategories: SuggestedCategoriesFlowView by bindView(R.id.clCategories)
    private val tvEmptyMessage: AppCompatTextView by bindView(R.id.tvEmptyMessage)
    private val tvEmptyMessageDescription: AppCompatTextView by bindView(R.id.tvEmptyMessageDescription)
    private val tvRecentAdvisorsTitle: AppCompatTextView by bindView(R.id.tvRecentAdvisorsTitle)
    private val srlRefreshLayout: CustomSwipeRefreshLayout by bindView(R.id.srlRefreshLayout)

    /**
     * Assigned in initUI; onStart, onStop and the uiState collector all use it.
     */
    private lateinit var paginationHelper: PaginationHelper
    /**
     * Lazy, so there is one adapter per fragment instance, with the fragment as its click
     * listener.
     */
    private val advisorsAdapter by lazy { AdvisorsAdapter(this) }
    private val recentAdapter by lazy { RecentAdvisorsAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Here and not in initUI, so these loads run once per fragment instance rather than on
        // each new view.
        viewModel.loadSuggestions()
        viewModel.initLoadAdvisors()
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // Set before the collectors start so that view model callbacks reach this fragment.
        viewModel.viewCallback = this
        tvRecentAdvisorsTitle.setText(R.string.search_recent_advisors)
        tvEmptyMessage.setText(R.string.search_empty_title)
        tvEmptyMessageDescription.setText(R.string.search_empty_description)
        clCategories.setListener(this)
        rvSuggestedRecentAdvisors.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvSuggestedRecentAdvisors.adapter = recentAdapter
        rvAdvisors.layoutManager = GridLayoutManager(requireContext(), GRID_SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example: with two spans, a loader row takes both and sits alone at the end of
                // the grid, while each advisor card takes one, so cards sit two per row.
                override fun getSpanSize(position: Int) =
                    if (advisorsAdapter.getItemViewType(position) == AdvisorsAdapter.TYPE_LOADER) GRID_SPAN_COUNT else 1
            }
        }
        rvAdvisors.adapter = advisorsAdapter
        paginationHelper = PaginationHelper(rvAdvisors).apply {
            setLoadMoreListener(object : PaginationHelper.ILoadMoreListener {
                override fun loadMore() = viewModel.loadMoreAdvisors()
            })
            // Uses the same page size that the view model puts in its request count.
            paginationChunkCount = viewModel.getPaginationPerPage()
        }
        srlRefreshLayout.setOnRefreshListener { viewModel.forceLoad() }
        // Every edit is forwarded; the view model trims it and waits for a pause before searching.
        etSearch.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        observeState()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.suggestedCategoriesState.collect { clCategories.addCategories(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.recentAdvisorsState.collect { advisors ->
                recentAdapter.submitList(advisors)
                // The title hides when there are no recent advisors, so an empty row has no
                // heading.
                tvRecentAdvisorsTitle.isVisible = advisors.isNotEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.advisorsListState.collect { list ->
                advisorsAdapter.submitList(list)
                // The mode comes from the view model's applied query, so the views switch only
                // once a search has set it, not on each keystroke.
                val searching = viewModel.query.isNotEmpty()
                svCategories.isVisible = !searching
                clCategories.isVisible = !searching
                rvSuggestedRecentAdvisors.isVisible = !searching
                rvAdvisors.isVisible = searching
                // The empty message needs both a query and no results; without a query prepareList
                // returns an empty list and the suggestions show instead.
                tvEmptyMessage.isVisible = searching && list.isEmpty()
                tvEmptyMessageDescription.isVisible = searching && list.isEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                srlRefreshLayout.isRefreshing = state == PaginationLoadState.ForceLoading
                pbLoader.isVisible = state == PaginationLoadState.Loading
                // Both loading states block further page requests, and NoMore marks the last page
                // so scrolling stops asking for more.
                paginationHelper.setLoading(state == PaginationLoadState.Loading || state == PaginationLoadState.ForceLoading)
                paginationHelper.setLastPage(state == PaginationLoadState.NoMore)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Errors only stop the swipe spinner; no message is shown here.
            viewModel.error.collect { srlRefreshLayout.isRefreshing = false }
        }
    }

    override fun onStart() {
        super.onStart()
        paginationHelper.subscribe()
    }

    override fun onStop() {
        // Unsubscribed before super.onStop, mirroring onStart, which subscribes after super.
        paginationHelper.unsubscribe()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.onFragmentResumed(R.id.nav_home, getString(R.string.title_search_advisors), false, true)
    }

    /**
     * Category and method chips both open the filter screen with the default sort; the category id
     * goes in as an Int and the method id is widened to Long.
     */
    override fun onCategoryClicked(id: Int) {
        (activity as? MainActivity)?.navigate(
            R.id.fragment_advisor_filter,
            bundleOf(HomeFragment.ARG_CATEGORY_ID to id, HomeFragment.ARG_SORT_BY to HomeVM.DEFAULT_SORT)
        )
    }

    override fun onMethodClicked(id: Int) {
        (activity as? MainActivity)?.navigate(
            R.id.fragment_advisor_filter,
            bundleOf(HomeFragment.ARG_METHOD_ID to id.toLong(), HomeFragment.ARG_SORT_BY to HomeVM.DEFAULT_SORT)
        )
    }

    override fun openExpertDetails(advisorId: Long) {
        startActivity(AdvisorDetailsActivity.newIntent(requireContext(), SearchAdvisorsVM.SCREEN, advisorId))
    }

    override fun onVideoClicked(advisorId: Long) = viewModel.onVideoClicked(advisorId)

    override fun onFavoritesClicked(advisorId: Long) {
        viewModel.onFavoritesClicked(advisorId)
    }

    override fun startChatHistory(advisorId: Long, title: String?, bundle: Bundle?, chatType: ChatType, availableDuration: Int) {
        // Skipped when detached, since context is then null.
        context?.let { ChatHistoryIntentFabric.startCallOrChat(it, SearchAdvisorsVM.SCREEN, "", advisorId, title, bundle, chatType) }
    }

    override fun showCouponPopup(popup: AddUserCouponResponsePopup, args: Bundle) {
        // Shown on the parent fragment manager with no tag.
        CouponPopupBottomSheetDialog.newInstance(
            SearchAdvisorsVM.SCREEN, popup.title, popup.offerDetails,
            popup.button, popup.coupon, args, popup.coupon.id
        ).show(parentFragmentManager, null)
    }

    override fun showVideoFullScreen(advisor: Advisor) {
        // Null is passed when the advisor has no video object.
        VideoFullscreenActivity.start(requireContext(), SearchAdvisorsVM.SCREEN, advisor.id, advisor.video?.url)
    }

    private companion object {
        /**
         * Two advisor cards per grid row; the loader row spans all of them.
         */
        const val GRID_SPAN_COUNT = 2
    }
}
