/*
 * Renders the home tab from HomeVM's list and routes its many adapter callbacks. initUI attaches
 * the adapter and the refresh, starts the state collectors, adds the search menu and asks the view
 * model to load the home page. Taps on strips, categories, methods and the browse action build an
 * argument bundle with the companion's keys and navigate to the advisors screen, where
 * AdvisorsFilterFragment reads them. Coupon taps arrive as ChatCouponClickEvent, handled only
 * between onStart and onStop.
 */
package com.pellatro.ui.readings.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pellatro.R
import com.pellatro.core.socket.model.ChatType
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.home.Advisor
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.authorization.mandatory_sign_up.ReturnResultDestinationScreen
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric
import com.pellatro.ui.coupon.details.CouponDetailsActivity
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity
import com.pellatro.ui.main.MainActivity
import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVC
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.categories.CategoriesAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.methods.MethodsAdapter
import com.pellatro.ui.video.VideoFullscreenActivity
import com.pellatro.util.events.chat.ChatCouponClickEvent
import com.pellatro.util.extentions.bindView
import com.pellatro.util.extentions.loadUrl
import com.pellatro.views.CustomSwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The user's home tab: the blocks of the home page, with advisor strips, categories, methods,
 * coupons, the random call banner and the referral banner. Lists open the advisors screen
 * (fragment_advisor_filter) with the list's sorting, category or method.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<HomeVM>(), BaseAdvisorsVC,
    HomePageAdapter.IClickListener, HomePageAdapter.ISectionClickListener,
    CategoriesAdapter.ICategoryClickListener, MethodsAdapter.IMethodClickListener,
    HomePageAdapter.IRandomAdvisorClickListener, HomePageAdapter.IReferralBannerClickListener,
    HomePageAdapter.IPromotionViewClickListener, HomePageAdapter.ICouponsMoreClickListener,
    HomePageAdapter.ICouponsEmptyStateClickListener {

    @Inject
    override lateinit var viewModel: HomeVM

    @Inject
    lateinit var mandatorySignUpHelper: MandatorySignUpHelper

    override val layoutResId: Int = R.layout.fragment_home

    private val rvAdvisors: RecyclerView by bindView(R.id.rvAdvisors)
    private val flShimmer: ShimmerFrameLayout by bindView(R.id.flShimmer)
    private val srlRefreshLayout: CustomSwipeRefreshLayout by bindView(R.id.srlRefreshLayout)
    private val ivCouponApplied: AppCompatImageView by bindView(R.id.ivCouponApplied)

    /**
     * The fragment fills every listener role of HomePageAdapter, so it is passed once per role;
     * lazy, so the adapter is built at its first use in initUI.
     */
    private val homeAdapter by lazy {
        HomePageAdapter(this, this, this, this, this, this, this, this, this, SCREEN)
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // Set before the load starts so the view model's BaseAdvisorsVC callbacks already reach
        // this fragment.
        viewModel.viewCallback = this
        rvAdvisors.layoutManager = LinearLayoutManager(requireContext())
        rvAdvisors.adapter = homeAdapter
        srlRefreshLayout.setOnRefreshListener { viewModel.forceLoad() }
        observeState()
        addSearchAction()
        // Started last, after the callback, refresh, observers and menu are in place.
        viewModel.loadHomePage()
    }

    private fun addSearchAction() {
        // Bound to viewLifecycleOwner at RESUMED: the search item is in the menu only while this
        // view is resumed and is removed when the view is destroyed, so a recreated view adds no
        // duplicate.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.menu_home, menu)

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves every other menu item to other handlers.
                if (menuItem.itemId != R.id.action_search_advisors) return false
                (activity as? MainActivity)?.navigate(R.id.fragment_search_advisors)
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Loading shows the shimmer placeholder and ForceLoading the swipe spinner; any other
            // state hides both.
            viewModel.uiState.collect { state ->
                srlRefreshLayout.isRefreshing = state == PaginationLoadState.ForceLoading
                flShimmer.isVisible = state == PaginationLoadState.Loading
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.homeListState.collect { homeAdapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A null or empty image URL hides the applied coupon badge.
            viewModel.couponAppliedState.collect { imageUrl ->
                ivCouponApplied.loadUrl(imageUrl)
                ivCouponApplied.isVisible = !imageUrl.isNullOrEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Null or empty errors are ignored; showError also checks that the fragment is still
            // attached.
            viewModel.error.collect { error ->
                if (!error.isNullOrEmpty()) showError(error)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.onFragmentResumed(R.id.nav_home, getString(R.string.home), false, true)
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so coupon taps are handled only while the tab is visible;
        // EventBus needs the @Subscribe method below for register to succeed.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistered before super.onStop, the reverse order of onStart.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * A coupon card of the coupons strip was tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatCouponClickEvent) {
        // Missing discount percent, discount amount and free minutes are passed on as 0.
        val coupon = event.coupon
        startActivity(
            CouponDetailsActivity.start(
                requireContext(), SCREEN, coupon.id, coupon.advisorId,
                coupon.discountPercent ?: 0, coupon.discountAmount ?: 0, coupon.freeMinutes ?: 0
            )
        )
    }

    /**
     * The bundle keys are read back in AdvisorsFilterFragment.onCreate.
     */
    private fun openAdvisors(args: Bundle) {
        (activity as? MainActivity)?.navigate(R.id.fragment_advisor_filter, args)
    }

    override fun openExpertDetails(id: Long) {
        startActivity(AdvisorDetailsActivity.newIntent(requireContext(), SCREEN, id))
    }

    override fun onVideoClicked(id: Long) = viewModel.onVideoClicked(id)

    override fun onFavoritesClicked(id: Long) {
        // A guest is asked to sign up first; afterwards the user comes back to this tab.
        mandatorySignUpHelper.returnResultDestinationScreen = ReturnResultDestinationScreen.HOME
        mandatorySignUpHelper.mandatorySignUpAction = MandatorySignUpAction.ADD_REMOVE_FAVORITES
        mandatorySignUpHelper.clickSource = SCREEN
        viewModel.onFavoritesClicked(id)
    }

    /**
     * The "see more" tile of an advisor strip: the strip's sorting and category with its title.
     */
    override fun onSeeAllClicked(sortCode: String, categoryId: Int, screenTitle: String) {
        // The title becomes the advisors screen's title; the other entry points send none and get
        // the default title.
        openAdvisors(bundleOf(ARG_SORT_BY to sortCode, ARG_CATEGORY_ID to categoryId, ARG_TITLE to screenTitle))
    }

    override fun onCategoryClicked(categoryId: Int) {
        // categoryId stays an Int in the bundle because the advisors screen reads it with getInt;
        // a value of another type would read as 0, which means no filter.
        openAdvisors(bundleOf(ARG_CATEGORY_ID to categoryId, ARG_SORT_BY to HomeVM.DEFAULT_SORT))
    }

    override fun onMethodClicked(methodId: Long) {
        // methodId is put as a Long to match the getLong read on the advisors screen.
        openAdvisors(bundleOf(ARG_METHOD_ID to methodId, ARG_SORT_BY to HomeVM.DEFAULT_SORT))
    }

    override fun onCallRandomAdvisorClicked() {
        // The random call opens in FullScreenActivity with its screen type and this tab as click
        // source.
        startActivity(
            Intent(requireContext(), FullScreenActivity::class.java)
                .putExtra(FullScreenActivity.KEY_SCREEN_TYPE, FullScreenActivity.ScreenType.CallRandomAdvisor)
                .putExtra(EXTRA_CLICK_SOURCE, SCREEN)
        )
    }

    override fun onReferralBannerClickListener() {
        // Nothing happens until the view model has a referral; the share chooser uses its subject,
        // text and title.
        val referral = viewModel.referral ?: return
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, referral.emailSubject)
            .putExtra(Intent.EXTRA_TEXT, referral.shareText)
        startActivity(Intent.createChooser(share, referral.title))
    }

    override fun onPromotionViewClicked() {
        (activity as? MainActivity)?.navigate(R.id.fragment_advisors_with_coupons)
    }

    /**
     * An empty map opens the coupons screen with no extra parameters.
     */
    override fun onSeeAllCouponsClicked() {
        (activity as? MainActivity)?.openCoupons(HashMap())
    }

    override fun onBrowseAdvisorsClicked() {
        // Only the default sorting is sent, so no category or method is preselected.
        openAdvisors(bundleOf(ARG_SORT_BY to HomeVM.DEFAULT_SORT))
    }

    override fun startChatHistory(advisorId: Long, title: String?, bundle: Bundle?, chatType: ChatType, availableDuration: Int) {
        // Does nothing once the fragment is detached and has no context.
        context?.let {
            ChatHistoryIntentFabric.startCallOrChat(it, SCREEN, "", advisorId, title, bundle, chatType, availableDuration)
        }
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

    private fun showError(message: String) {
        // childFragmentManager needs an attached fragment, so a detached one skips the dialog.
        if (!isAdded) return
        com.pellatro.dialog.InfoDialog.newInstance(message).show(childFragmentManager, ERROR_TAG)
    }

    companion object {
        /**
         * This tab's click source for every screen it opens and for the sign-up helper.
         */
        private const val SCREEN = "home"
        private const val ERROR_TAG = "home_error"
        const val EXTRA_CLICK_SOURCE = "extras.add.balance.EXTRA_CLICK_SOURCE"
        /**
         * The ARG_ keys are shared with AdvisorsFilterFragment, which reads them; renaming one
         * side breaks the preselection.
         */
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_METHOD_ID = "methodId"
        const val ARG_SORT_BY = "sortByCode"
        const val ARG_TITLE = "title"
    }
}
