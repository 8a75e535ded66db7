/*
 * Connects AdvisorsWithCouponsVM to a two-column advisor grid. initUI wires the adapter,
 * pagination and pull-to-refresh, then observeState collects four view-model flows into the views
 * while the view is started. The pagination helper listens only between onStart and onStop, and
 * every resume asks the view model for its initial load. Adapter clicks go either to the view
 * model or open other screens, and each screen opened gets the SCREEN tag.
 */
package com.pellatro.ui.readings.advisors_with_coupons

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pellatro.R
import com.pellatro.core.socket.model.ChatType
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.home.Advisor
import com.pellatro.ui.base.lists.GridSpaceItemDecoration
import com.pellatro.ui.base.lists.pagination.PaginationHelper
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity
import com.pellatro.ui.main.MainActivity
import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVC
import com.pellatro.ui.readings.base_advisors.adapter.AdvisorsAdapter
import com.pellatro.ui.video.VideoFullscreenActivity
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.bindView
import com.pellatro.util.extentions.loadUrl
import com.pellatro.views.CustomSwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The advisors the user holds a coupon for, as a paged grid; an empty list shows a state with a
 * way back to all advisors.
 */
@AndroidEntryPoint
class AdvisorsWithCouponsFragment : Hilt_AdvisorsWithCouponsFragment<AdvisorsWithCouponsVM>(),
    BaseAdvisorsVC, AdvisorsAdapter.IClickListener {

    /**
     * Filled by the members injector through a direct field write; reading it before injection
     * throws because it is lateinit.
     */
    @Inject
    override lateinit var viewModel: AdvisorsWithCouponsVM

    override val layoutResId: Int = R.layout.fragment_advisors_with_coupons

    /**
     * Views are resolved through bindView delegates, so they must only be read after the layout
     * has been inflated.
     */
    private val rvAdvisors: RecyclerView by bindView(R.id.rvAdvisors)
    private val pbLoader: CircularProgressIndicator by bindView(R.id.pbLoader)
    private val llEmptyState: LinearLayout by bindView(R.id.llEmptyState)
    private val tvNoCouponsTitle: AppCompatTextView by bindView(R.id.tvNoCouponsTitle)
    private val tvNoCouponsDescription: AppCompatTextView by bindView(R.id.tvNoCouponsDescription)
    private val btnBrowseAdvisors: AppCompatButton by bindView(R.id.btnBrowseAdvisors)
    private val srlRefreshLayout: CustomSwipeRefreshLayout by bindView(R.id.srlRefreshLayout)
    private val ivCouponApplied: AppCompatImageView by bindView(R.id.ivCouponApplied)

    /**
     * Created in initUI and used in onStart and onStop, so initUI must run before onStart or the
     * lateinit access throws.
     */
    private lateinit var paginationHelper: PaginationHelper
    /**
     * Lazy because the fragment passes itself as the click listener.
     */
    private val advisorsAdapter by lazy { AdvisorsAdapter(this) }

    override fun initUI(savedInstanceState: Bundle?) {
        viewModel.viewCallback = this
        tvNoCouponsTitle.setText(R.string.advisors_with_coupons_empty_title)
        tvNoCouponsDescription.setText(R.string.advisors_with_coupons_empty_description)
        // Only works when the host is MainActivity; under any other host the tap does nothing.
        btnBrowseAdvisors.setOnClickListener { (activity as? MainActivity)?.browseAdvisors() }
        rvAdvisors.layoutManager = GridLayoutManager(requireContext(), GRID_SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The loader row spans both columns and each advisor takes one cell. For example,
                // five advisors plus the loader give rows of 2, 2 and 1, then a full-width loader.
                override fun getSpanSize(position: Int) =
                    if (advisorsAdapter.getItemViewType(position) == AdvisorsAdapter.TYPE_LOADER) GRID_SPAN_COUNT else 1
            }
        }
        rvAdvisors.adapter = advisorsAdapter
        // The 8dp gap is converted to pixels once, when the decoration is created.
        rvAdvisors.addItemDecoration(GridSpaceItemDecoration(DpPxConvertor.dpToPx(8)))
        paginationHelper = PaginationHelper(rvAdvisors).apply {
            setLoadMoreListener(object : PaginationHelper.ILoadMoreListener {
                override fun loadMore() = viewModel.loadMoreAdvisors()
            })
            // The helper uses the view model's page size to judge when to ask for more.
            paginationChunkCount = viewModel.getPaginationPerPage()
        }
        // Pull-to-refresh asks for a forced reload; the spinner is turned off again by the list or
        // error collectors.
        srlRefreshLayout.setOnRefreshListener { viewModel.forceLoad() }
        observeState()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                srlRefreshLayout.isRefreshing = state == PaginationLoadState.ForceLoading
                pbLoader.isVisible = state == PaginationLoadState.Loading
                paginationHelper.setLoading(state == PaginationLoadState.Loading || state == PaginationLoadState.ForceLoading)
                paginationHelper.setLastPage(state == PaginationLoadState.NoMore)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.advisorsListState.collect { list ->
                advisorsAdapter.submitList(list)
                // A new list ends any refresh even if no state change arrives, so the spinner
                // cannot stay on.
                srlRefreshLayout.isRefreshing = false
                // The empty-state container and each of its children follow the same check, so
                // they always switch together.
                llEmptyState.isVisible = list.isEmpty()
                tvNoCouponsTitle.isVisible = list.isEmpty()
                tvNoCouponsDescription.isVisible = list.isEmpty()
                btnBrowseAdvisors.isVisible = list.isEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.couponAppliedState.collect { imageUrl ->
                ivCouponApplied.loadUrl(imageUrl)
                // The URL is loaded first, and the badge is then hidden when the URL is null or
                // empty.
                ivCouponApplied.isVisible = !imageUrl.isNullOrEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Errors only stop the refresh spinner; no message is shown here.
            viewModel.error.collect { srlRefreshLayout.isRefreshing = false }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unsubscribe in onStop, so scroll events trigger loading only while the
        // fragment is started.
        paginationHelper.subscribe()
    }

    override fun onStop() {
        paginationHelper.unsubscribe()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from advisor details or chat.
        viewModel.initLoadAdvisors()
        (activity as? MainActivity)?.onFragmentResumed(R.id.nav_home, getString(R.string.advisors_with_coupons_title), false, true)
    }

    override fun openExpertDetails(advisorId: Long) {
        // The SCREEN tag tells the details screen where it was opened from.
        startActivity(AdvisorDetailsActivity.newIntent(requireContext(), SCREEN, advisorId))
    }

    override fun onVideoClicked(advisorId: Long) = viewModel.onVideoClicked(advisorId)

    override fun onFavoritesClicked(advisorId: Long) {
        viewModel.onFavoritesClicked(advisorId)
    }

    override fun startChatHistory(advisorId: Long, title: String?, bundle: Bundle?, chatType: ChatType, availableDuration: Int) {
        // Does nothing once the fragment has detached and context is null.
        context?.let { ChatHistoryIntentFabric.startCallOrChat(it, SCREEN, "", advisorId, title, bundle, chatType) }
    }

    override fun showCouponPopup(popup: AddUserCouponResponsePopup, args: Bundle) {
        // The sheet is shown on the parent fragment manager without a tag.
        CouponPopupBottomSheetDialog.newInstance(
            SCREEN, popup.title, popup.offerDetails, popup.button,
            popup.coupon, args, popup.coupon.id
        ).show(parentFragmentManager, null)
    }

    override fun showVideoFullScreen(advisor: Advisor) {
        // The video URL may be null when the advisor has no video.
        VideoFullscreenActivity.start(requireContext(), SCREEN, advisor.id, advisor.video?.url)
    }

    private companion object {
        const val SCREEN = "advisors with coupons"
        /**
         * Used both for the layout manager and for the loader's span size; the two must stay the
         * same value.
         */
        const val GRID_SPAN_COUNT = 2
    }
}
