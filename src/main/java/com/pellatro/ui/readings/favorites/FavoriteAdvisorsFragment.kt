/*
 * Shows the user's favorite advisors in a two-column paginated grid. Clicks, swipe-to-refresh and
 * load-more requests go to the injected view model. The view model's flows drive the error dialog,
 * the loaders, the list, the empty state and the coupon badge. The view model calls back through
 * viewCallback, set in initUI, to open video, chat or coupon screens. The pagination helper and
 * the EventBus subscription are attached in onStart and released in onStop, and every onResume
 * asks the view model to load again.
 */
package com.pellatro.ui.readings.favorites

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pellatro.R
import com.pellatro.core.socket.model.ChatType
import com.pellatro.dialog.InfoDialog
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.home.Advisor
import com.pellatro.ui.base.lists.GridSpaceItemDecoration
import com.pellatro.ui.base.lists.pagination.PaginationHelper
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity
import com.pellatro.ui.main.MainActivity
import com.pellatro.ui.readings.base_advisors.adapter.AdvisorsAdapter
import com.pellatro.ui.video.VideoFullscreenActivity
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.events.BalanceEvent
import com.pellatro.util.events.StartChatFromMainEvent
import com.pellatro.util.extentions.bindView
import com.pellatro.util.extentions.loadUrl
import com.pellatro.views.CustomSwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

@AndroidEntryPoint
class FavoriteAdvisorsFragment :
    Hilt_FavoriteAdvisorsFragment<FavoriteAdvisorsVM>(), FavoriteAdvisorsVC {

    /**
     * Injected by Hilt; initUI makes this fragment its viewCallback so it can call
     * showVideoFullScreen, startChatHistory and showCouponPopup.
     */
    @Inject
    override lateinit var viewModel: FavoriteAdvisorsVM

    /**
     * Assigned only in setupRecyclerView; onStart, onStop and the uiState collector all
     * dereference it, so initUI must have run first.
     */
    private lateinit var paginationHelper: PaginationHelper

    private val rvAdvisors: RecyclerView by bindView(R.id.rvAdvisors)
    private val pbLoader: CircularProgressIndicator by bindView(R.id.pbLoader)
    private val llEmptyState: LinearLayout by bindView(R.id.llEmptyState)
    private val btnBrowseAdvisors: MaterialButton by bindView(R.id.btnBrowseAdvisors)
    private val srlRefreshLayout: CustomSwipeRefreshLayout by bindView(R.id.srlRefreshLayout)
    private val ivCouponApplied: AppCompatImageView by bindView(R.id.ivCouponApplied)

    /**
     * Built lazily on first use, which is the span lookup or the adapter assignment below; opening
     * details is handled here, while favorite and video clicks go to the view model.
     */
    private val advisorsAdapter: AdvisorsAdapter by lazy {
        AdvisorsAdapter(
            object : AdvisorsAdapter.IClickListener {
                override fun openExpertDetails(id: Long) {
                    startActivity(
                        AdvisorDetailsActivity.newIntent(
                            context, "favorite advisors", id
                        )
                    )
                }

                override fun onFavoritesClicked(id: Long) {
                    viewModel.onFavoritesClicked(id)
                }

                override fun onVideoClicked(id: Long) {
                    viewModel.onVideoClicked(id)
                }
            }
        )
    }

    override val layoutResId = R.layout.fragment_favorite_advisors

    override fun initUI(savedInstanceState: Bundle?) {
        viewModel.viewCallback = this
        setupRecyclerView()
        observeState()
        btnBrowseAdvisors.setOnClickListener(this::onBrowseClicked)
    }

    private fun setupRecyclerView() {
        rvAdvisors.apply {
            // With 2 spans, two items of other view types share a row at span size 1 each, while a
            // type 2 item fills a row alone.
            layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Items of view type 2 take the whole row
                    override fun getSpanSize(position: Int): Int =
                        if (advisorsAdapter.getItemViewType(position) == 2) 2 else 1
                }
            }
            adapter = advisorsAdapter
            // The 8 dp gap between grid cells is converted to pixels for the current screen
            // density.
            addItemDecoration(GridSpaceItemDecoration(DpPxConvertor.dpToPx(8)))
        }

        paginationHelper = PaginationHelper(rvAdvisors).apply {
            setLoadMoreListener(object : PaginationHelper.ILoadMoreListener {
                override fun loadMore() {
                    viewModel.loadMoreAdvisors()
                }
            })
            // The helper's chunk size is taken from the view model's page size.
            paginationChunkCount = viewModel.getPaginationPerPage()
        }

        // A swipe triggers forceLoad; the spinner stops when uiState leaves ForceLoading, or when
        // an error or a list arrives.
        srlRefreshLayout.setOnRefreshListener(this::refreshAdvisors)
    }

    private fun refreshAdvisors() {
        viewModel.forceLoad()
    }

    /**
     * The safe cast does nothing when the host activity is not MainActivity.
     */
    private fun onBrowseClicked(view: View) {
        (requireActivity() as? MainActivity)?.browseAdvisors()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Any emission stops the refresh spinner, even a null or empty one, but the dialog
            // appears only for non-empty text.
            viewModel.error.collect { error ->
                srlRefreshLayout.isRefreshing = false
                if (!error.isNullOrEmpty()) {
                    showError(error)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                srlRefreshLayout.isRefreshing = state == PaginationLoadState.ForceLoading
                pbLoader.isVisible = state == PaginationLoadState.Loading
                paginationHelper.setLoading(
                    state == PaginationLoadState.Loading || state == PaginationLoadState.ForceLoading)
                paginationHelper.setLastPage(state == PaginationLoadState.NoMore)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.advisorsListState.collect { list ->
                advisorsAdapter.submitList(list)
                srlRefreshLayout.isRefreshing = false
                // An empty list shows the empty-state panel, whose browse button switches
                // MainActivity to the advisor list.
                llEmptyState.isVisible = list.isEmpty()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.couponAppliedState.collect { imageUrl ->
                ivCouponApplied.loadUrl(imageUrl)
                // loadUrl is called even for a null or empty URL, but the badge stays hidden in
                // that case.
                ivCouponApplied.isVisible = imageUrl.isNullOrEmpty().not()
            }
        }
    }

    override fun showVideoFullScreen(advisor: Advisor) {
        VideoFullscreenActivity.start(
            requireContext(),
            "favorite advisors",
            advisor.id,
            advisor.video?.url
        )
    }

    override fun startChatHistory(
        advisorId: Long,
        title: String?,
        bundle: Bundle?,
        chatType: ChatType,
        availableDuration: Int
    ) {
        // When the fragment is detached, context is null and nothing is started.
        context?.let {
            ChatHistoryIntentFabric.startCallOrChat(
                it, "favorite advisors", "",
                advisorId, title, bundle, chatType
            )
        }
    }

    override fun showCouponPopup(popup: AddUserCouponResponsePopup, bundle: Bundle) {
        // The popup is shown on the parent fragment manager without a tag, so each call adds
        // another sheet.
        CouponPopupBottomSheetDialog
            .newInstance(
                "favorite advisors", popup.title, popup.offerDetails,
                popup.button, popup.coupon, bundle, popup.coupon.id
            )
            .show(parentFragmentManager, null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, before MainActivity is told to select the
        // favorites tab and set its title.
        viewModel.initLoadAdvisors()
        (activity as? MainActivity)?.onFragmentResumed(
            R.id.nav_favourite,
            getString(R.string.title_nav_favorite_advisors),
            false,
            true
        )
    }

    override fun onStart() {
        super.onStart()
        // subscribe here pairs with unsubscribe in onStop, and the same holds for the EventBus
        // registration.
        paginationHelper.subscribe()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        paginationHelper.unsubscribe()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: BalanceEvent) {
        when (event.message) {
            "intent_start_chat" -> {
            }
        }
        val type = ChatType.TEXT
    }

    @Subscribe
    fun onEvent(event: StartChatFromMainEvent) {
        when (event.type) {
            "intent_start_chat" -> {
            }
        }
        val type = ChatType.TEXT
    }

    fun showError(error: String?) {
        // Returns early when the fragment is not attached, since childFragmentManager is only
        // usable while attached.
        if (!isAdded) return
        val errorDialog: DialogFragment = InfoDialog.newInstance(
            error
        )
        val transaction = childFragmentManager.beginTransaction()
        // The tag is the dialog class's simple name, but nothing checks for an existing dialog, so
        // repeated errors stack dialogs.
        transaction.add(
            errorDialog,
            InfoDialog::class.java
                .simpleName
        ).commit()
    }

    companion object {
        /**
         * Number of columns; view type 2 spans both of them.
         */
        private const val GRID_SPAN_COUNT = 2
    }
}
