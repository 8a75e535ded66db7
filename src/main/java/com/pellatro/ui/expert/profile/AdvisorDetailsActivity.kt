/*
 * Binds an advisor's profile screen to AdvisorDetailsVM. initUI reads the intent, hands the
 * advisor id and click source to the view model, wires the clicks and starts observing, then asks
 * for the first load. Results come back two ways. The flows collected in observeState drive the
 * list, title, loaders, errors and the favourite and notification icons. The AdvisorDetailsVC
 * callbacks open other screens or render the chat and call buttons. The coupon last rendered with
 * the buttons is kept in buttonsCoupon, so that button taps can send its id.
 */
package com.pellatro.ui.expert.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pellatro.R
import com.pellatro.activity.EditProfileActivity
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.UserRole
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.offline.SetNotificationType
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.call.ProgressDialogActivity
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.ui.expert.profile.adapter.AdvisorDetailsAdapter
import com.pellatro.ui.main.MainActivity
import com.pellatro.ui.readings.home.adapter.horizontal.categories.CategoriesAdapter
import com.pellatro.ui.video.VideoFullscreenActivity
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CustomSwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * An advisor's profile: the main info block (video, ratings, languages, coupons, daily coupons,
 * categories, methods) and the reviews below it, paged. Opened with the extra "expert_id"; the
 * buttons start a chat, a call or a private message, and the toolbar toggles the favourite and
 * the online notification.
 */
@AndroidEntryPoint
class AdvisorDetailsActivity : Hilt_AdvisorDetailsActivity(), AdvisorDetailsVC,
    AdvisorDetailsAdapter.IClickListener, CategoriesAdapter.ICategoryClickListener {

    @Inject
    lateinit var advisorDetailsVM: AdvisorDetailsVM

    @Inject
    lateinit var analyticsV2: AnalyticsV2

    override val layoutResId: Int = R.layout.activity_advisor_details

    private val rvDetails: RecyclerView by bindView(R.id.rvDetails)
    private val srlRefreshLayout: CustomSwipeRefreshLayout by bindView(R.id.srlRefreshLayout)
    private val pbLoader: ProgressBar by bindView(R.id.pbLoader)
    private val llButtons: LinearLayout by bindView(R.id.llButtons)
    private val btnChat: Button by bindView(R.id.btnChat)
    private val btnCall: Button by bindView(R.id.btnCall)
    private val btnPrivate: Button by bindView(R.id.btnPrivate)
    private val ivFavorite: ImageButton by bindView(R.id.ivFavorite)
    private val ivNotification: ImageButton by bindView(R.id.ivNotification)
    private val fabEditProfile: FloatingActionButton by bindView(R.id.fabEditProfile)

    /**
     * Created on first use, with the activity passed for both of the adapter's listener arguments.
     */
    private val detailsAdapter by lazy { AdvisorDetailsAdapter(this, this) }

    /**
     * The coupon the call and chat buttons apply, chosen by scrolling the coupons strip.
     */
    private var buttonsCoupon: Coupon? = null

    override fun initViewModel() = advisorDetailsVM

    override fun initUI(savedInstanceState: Bundle?) {
        viewModel.viewCallback = this
        // A missing extra gives advisor id 0.
        val advisorId = intent.getLongExtra(EXTRA_EXPERT_ID, 0L)
        // An explicit source wins. Otherwise a push launch is tagged "push", and anything else
        // gets an empty source.
        val clickSource = intent.getStringExtra(EXTRA_CLICK_SOURCE)
            ?: if (intent.getBooleanExtra(EXTRA_FROM_PUSH, false)) SOURCE_PUSH else ""
        viewModel.setAdvisorId(advisorId)
        viewModel.setClickSource(clickSource)
        analyticsV2.trackEvent(EventsV2.trackOpenAdvisorDetails(advisorId))

        rvDetails.layoutManager = LinearLayoutManager(this)
        rvDetails.adapter = detailsAdapter
        // RecyclerView also calls onScrolled after layouts that change the visible range. So a
        // list short enough to fit the screen asks for more at once, and each further scroll event
        // at the bottom repeats the request.
        rvDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next reviews page is asked for once the last row shows.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadMoreReviews()
            }
        })
        srlRefreshLayout.setOnRefreshListener { viewModel.forceLoad() }
        // With no coupon stored, id 0 is sent, and chat and call share the same coupon.
        btnChat.setOnClickListener { viewModel.onButtonCallChatClicked(ChatType.TEXT, buttonsCoupon?.id ?: 0) }
        btnCall.setOnClickListener { viewModel.onButtonCallChatClicked(ChatType.AUDIO, buttonsCoupon?.id ?: 0) }
        btnPrivate.setOnClickListener { viewModel.onButtonPrivateClicked() }
        ivFavorite.setOnClickListener {
            // The sign-up destination is recorded before the click is handled, the same order the
            // daily coupon claim uses.
            viewModel.saveMandatorySignInDestinationState(MandatorySignUpAction.ADD_REMOVE_FAVORITES)
            viewModel.onFavoritesClicked()
        }
        ivNotification.setOnClickListener { showNotificationChoice() }
        fabEditProfile.setOnClickListener { viewModel.showEditProfileScreen() }
        // The signed-in advisor's own profile (its account id is the advisor id) can be edited.
        fabEditProfile.isVisible = SharedPreferenceHelper.getUserRole(this) == UserRole.EXPERT.value()
                && advisorId == SharedPreferenceHelper.getUserId(this)
        // Collectors are set up before the first load and begin collecting once the activity
        // reaches STARTED.
        observeState()
        viewModel.forceLoad()
    }

    /**
     * Each collector runs in the lifecycle scope and is suspended whenever the activity drops
     * below STARTED.
     */
    private fun observeState() {
        lifecycleScope.launchWhenStarted {
            viewModel.getDetailsListState().collect { list ->
                detailsAdapter.submitList(list)
                // The title follows every list update and stays empty until an advisor response
                // exists.
                setTitle(viewModel.getAdvisorResponse()?.details?.name.orEmpty())
            }
        }
        lifecycleScope.launchWhenStarted {
            // Only ForceLoading shows the pull-to-refresh spinner and only Loading shows the
            // bottom loader, so any other state hides both.
            viewModel.getUiState().collect { state ->
                srlRefreshLayout.isRefreshing = state == PaginationLoadState.ForceLoading
                pbLoader.isVisible = state == PaginationLoadState.Loading
            }
        }
        lifecycleScope.launchWhenStarted {
            // Any non-null error stops the refresh spinner, but an empty message shows no toast.
            viewModel.getError().collect { error ->
                if (error != null) srlRefreshLayout.isRefreshing = false
                if (!error.isNullOrEmpty()) Toast.makeText(this@AdvisorDetailsActivity, error, Toast.LENGTH_LONG).show()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.updateFavoritesIconState.collect { favorite ->
                ivFavorite.setImageResource(if (favorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
            }
        }
        lifecycleScope.launchWhenStarted {
            // Every type except NEVER shows the icon as active.
            viewModel.notificationTypeState.collect { type ->
                ivNotification.isActivated = type != SetNotificationType.NEVER
            }
        }
        lifecycleScope.launchWhenStarted {
            // renderChatAndCallButtons also shows or hides this row, so whichever runs last
            // decides.
            for (show in viewModel.showButtonsState) llButtons.isVisible = show
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model is told on every return to the foreground, and onCouponListEmpty reuses
        // the same call.
        viewModel.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent goes only to the view model. getIntent still returns the launching intent
        // and initUI does not run again, so the extras read at start are kept.
        super.onNewIntent(intent)
        viewModel.handleAfterMandatorySignIn(intent)
    }

    /**
     * Never, once (the next time the advisor comes online) or always.
     */
    private fun showNotificationChoice() {
        // The options are the enum constants in declaration order, shown lowercased. The current
        // value's index marks one as checked, and a value not in the array gives -1, which checks
        // none.
        val types = SetNotificationType.values()
        AlertDialog.Builder(this)
            .setTitle(R.string.advisor_details_notify_title)
            .setSingleChoiceItems(types.map { it.name.lowercase() }.toTypedArray(), types.indexOf(viewModel.notificationTypeState.value)) { dialog, which ->
                viewModel.setNotificationSettings(types[which])
                dialog.dismiss()
            }
            .show()
    }

    override fun startChatHistory(id: Long, idInApp: String?, bundle: Bundle?, chatType: ChatType) {
        // The click source read at start is passed along with the chat type.
        ChatHistoryIntentFabric.startCallOrChat(this, SCREEN, viewModel.getClickSource(), id, idInApp, bundle, chatType)
    }

    override fun onButtonPrivateClicked(id: Long, idInApp: String) {
        ChatHistoryIntentFabric.start(this, SCREEN, id, idInApp)
    }

    override fun showSuccessfullyGrabbedCoupon() {
        Toast.makeText(this, R.string.advisor_details_coupon_grabbed, Toast.LENGTH_LONG).show()
    }

    override fun showEditProfileScreen(expert: Expert, listLanguageQualifications: List<String>, listLanguages: Int) {
        // The language list is copied into an ArrayList because that extra requires that type.
        startActivity(
            Intent(this, EditProfileActivity::class.java)
                .putExtra("expert.name", expert.name)
                .putExtra("expert.avatar", expert.avatarUrl)
                .putExtra("expert.avatar.approval", expert.avatarApprovalUrl)
                .putStringArrayListExtra("com.pellatro.extras.EXTRA_LOCALES", ArrayList(listLanguageQualifications))
                .putExtra("com.pellatro.extras.EXTRA_DEFAULT_LOCALE", expert.language)
                .putExtra("com.pellatro.extras.EXTRA_BRAND_ID", listLanguages)
        )
    }

    override fun onVideoClicked(expertID: Long, expertIDInApp: String?) {
        VideoFullscreenActivity.start(this, SCREEN, expertID, expertIDInApp)
    }

    override fun showGradErrorMessage(opponentName: String, opponentID: String) {
        AlertDialog.Builder(this).setTitle(opponentName).setMessage(opponentID).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun startChatCallWithProgressDialog(bundle: Bundle) {
        ProgressDialogActivity.start(this, SCREEN, viewModel.getClickSource(), bundle)
    }

    override fun renderChatAndCallButtons(expert: Expert?, coupon: Coupon?) {
        // Stored so that later chat and call taps send this coupon's id.
        buttonsCoupon = coupon
        // Only status 1 enables the buttons, and a null expert disables both.
        val online = expert?.status == 1
        btnChat.isEnabled = online && expert?.isHaveChat == true
        btnCall.isEnabled = online && expert?.isHaveCall == true
        // A fee of 1.5 becomes "$1.50/min" under PRICE_FORMAT, using the default locale's decimal
        // mark. A null fee leaves the button text as it was.
        expert?.feeChat?.let { btnChat.text = getString(R.string.advisor_details_chat_price, PRICE_FORMAT.format(it)) }
        expert?.feeCall?.let { btnCall.text = getString(R.string.advisor_details_call_price, PRICE_FORMAT.format(it)) }
        // The row stays hidden until an expert is known.
        llButtons.isVisible = expert != null
    }

    override fun showPopup(subscriptionPopup: AddUserCouponResponsePopup, bundle: Bundle?) {
        // The coupon's id is passed alongside the coupon itself.
        CouponPopupBottomSheetDialog.newInstance(
            SCREEN, subscriptionPopup.title, subscriptionPopup.offerDetails, subscriptionPopup.button,
            subscriptionPopup.coupon, bundle, subscriptionPopup.coupon.id
        ).show(supportFragmentManager, null)
    }

    /**
     * The adapter's parameterless tap goes to the view model, while the overload taking ids is the
     * one that opens the fullscreen video.
     */
    override fun onVideoClicked() = viewModel.onVideoClicked()

    override fun onCouponsListScrolled(coupon: Coupon) {
        viewModel.onCouponsListScrolled(coupon)
    }

    /**
     * The last coupon of the strip was used or declined: the coupons are asked for again.
     */
    override fun onCouponListEmpty() = viewModel.onResume()

    override fun onClaimDailyCouponClicked() {
        viewModel.saveMandatorySignInDestinationState(MandatorySignUpAction.GRAB_DAILY_COUPON)
        viewModel.onClaimDailyCouponClicked()
    }

    override fun onDailyCouponClicked(id: Int) = viewModel.onDailyCouponClicked(id)

    /**
     * A category of the advisor opens the advisors of that category in the main screen.
     */
    override fun onCategoryClicked(categoryId: Int) {
        // CLEAR_TOP closes the activities above an existing main screen in the task, this profile
        // included, and the main screen then receives the category request.
        startActivity(
            Intent(this, MainActivity::class.java)
                .setAction("com.pellatro.action.ACTION_SHOW_CATEGORIES")
                .putExtra("com.pellatro.extras.EXTRA_CATEGORY_ID", categoryId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    companion object {
        private const val SCREEN = "advisor profile"
        private const val SOURCE_PUSH = "push"
        private const val PRICE_FORMAT = "$%.2f/min"
        const val EXTRA_EXPERT_ID = "expert_id"
        const val EXTRA_FROM_PUSH = "expert_from_push"
        const val EXTRA_CLICK_SOURCE = "extras.add.balance.EXTRA_CLICK_SOURCE"

        /**
         * A null click source is stored as a null extra, so initUI falls back to the push check,
         * and with no push flag the source is empty.
         */
        @JvmStatic
        fun newIntent(context: Context?, clickSource: String?, expertId: Long): Intent =
            Intent(context, AdvisorDetailsActivity::class.java)
                .putExtra(EXTRA_EXPERT_ID, expertId)
                .putExtra(EXTRA_CLICK_SOURCE, clickSource)
    }
}
