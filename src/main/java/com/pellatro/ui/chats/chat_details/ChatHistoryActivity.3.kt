package com.pellatro.ui.chats.chat_details

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.ServiceProduct
import com.pellatro.core.socket.model.UserRole
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.fragment.ChatBottomSheet
import com.pellatro.fragment.ConnectingFragment
import com.pellatro.fragment.ExpertBusyFragment
import com.pellatro.fragment.PrivateMessagesFragment
import com.pellatro.fragment.ReviewDialog
import com.pellatro.presentation.balance.AddBalanceContract
import com.pellatro.presentation.balance.TipsContract
import com.pellatro.presentation.balance.TopUpLimitContract
import com.pellatro.ui.audiorecord.VoiceRecordFragment
import com.pellatro.ui.base.lists.pagination.ReversedPaginationHelper
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.SwipeReplyCallback
import com.pellatro.ui.dashboard.prices.PriceBottomDialogFragment
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.events.ChatEndedEvent
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CallChatButtons
import com.pellatro.views.CouponFeedView
import com.pellatro.views.chats.AfterChatMessagesView
import com.pellatro.views.chats.GalleryView
import com.pellatro.views.chats.ReviewContainerView
import com.pellatro.views.chats.ServiceProductsView
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ChatHistoryActivity :
    Hilt_ChatHistoryActivity<ChatHistoryVM>(),
    ChatHistoryVC,
    ConnectingFragment.OnCancelClickListener,
    ChatBottomSheet.ChatBottomSheetListener,
    TopUpLimitContract.View,
    ExpertBusyFragment.ExpertBusyFragmentListener,
    ReviewContainerView.ReviewContainerViewListener,
    ReviewDialog.ReviewDialogListener,
    PrivateMessagesFragment.PrivateMessagesListener,
    CouponFeedView.CouponFeedListener,
    AfterChatMessagesView.AfterChatMessagesListener,
    GalleryView.GalleryListener,
    SingleMediaScanner.ScannerListener,
    AddBalanceContract.View,
    TipsContract.View,
    CallChatButtons.OnButtonsClickListener,
    ChatEventsListener,
    PriceProductSelectedListener,
    ChatHistoryContract.ChatHistoryView {

    /**
     * chatState starts as null, so checks against a state never match before the first transition.
     * endChat sets IDLE and activateChat sets ACTIVE.
     */
    enum class ChatState {
        IDLE,
        CONNECTING,
        ACTIVE
    }

    val buttonInfo: View by bindView(R.id.button_info)
    val galleryView: GalleryView by bindView(R.id.gallery_view)
    private val buttonPrivate: View by bindView(R.id.button_private)
    private val pauseView: View by bindView(R.id.pause_view)
    val callChatButtons: CallChatButtons by bindView(R.id.call_chat_buttons)
    val fragmentVoiceRecord: FragmentContainerView by bindView(R.id.fragment_voice_record)
    private val reviewContainerView: ReviewContainerView by bindView(R.id.review_container_view)
    lateinit var paginationHelper: ReversedPaginationHelper

    /**
     * The tips presenter is created on first access through tipsPresenter, then reused.
     */
    private val lazyFirst: Lazy<TipsContract.Presenter> = lazy { TipsPresenterProvider().get() }
    private lateinit var clickSource : Lazy<String>
    private lateinit var balanceLazy: Lazy<String>
    private lateinit var adapter: Lazy<ChatHistoryPresenter>
    private lateinit var chatHistoryPresenterLazy: Lazy<TopUpLimitContract.Presenter>
    private lateinit var tipsPresenterLazy: Lazy<ChatHistoryAdapter>
    private lateinit var swipeReplyCallbackLazy: Lazy<SwipeReplyCallback>
    private lateinit var notificationManagerLazy: Lazy<NotificationManager?>
    private var userRole: UserRole? = null
    private var mediaUri: Uri? = null
    private var suggestedMessage: String? = null
    private var chatState: ChatState? = null
    private var chatRoomId: String? = null
    private var productId = 0
    private var unreadCount = 0
    private var pendingStatus = 0

    private lateinit var handler: Handler
    private lateinit var busyHandler: Handler

    private lateinit var connectingTimeoutRunnable: Runnable

    private lateinit var busyCheckRunnable: Runnable

    private var connected = false
    private var connectingTimeoutScheduled = false

    private lateinit var appBrand: AppBrand

    /**
     * Returns the screen to its idle layout after a chat. clearInput decides whether typed text is
     * discarded. Only a USER gets end tracking, the chat-ended event, a user info sync and, if
     * reviewAllowed, the review container.
     */
    private fun endChat(duration: Long, reviewAllowed: Boolean, clearInput: Boolean) {
        animateReconnecting(false)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        layoutEndChat.visibility = View.GONE
        if (userRole == UserRole.EXPERT) {
            layoutProducts.visibility = View.GONE
        }
        chronometerChat.stop()
        chronometerChat.visibility = View.GONE
        // Call and chat buttons and coupons come back only when no review is due and neither the
        // review container nor tips are showing, so they never overlap those panels.
        if (userRole == UserRole.USER && !reviewAllowed && !isReviewContainerVisible && !isTipsVisible()) {
            requestFuncActions()
            callChatButtons.visibility = View.VISIBLE
            setCouponContentVisible(true)
        }
        hideKeyboard()
        layoutChatInput.visibility = View.GONE
        layoutChatInput.hideReportButton()
        layoutReport.visibility = View.GONE
        if (clearInput) {
            layoutChatInput.clear()
        }
        hideGallery()
        onButtonBackClicked()
        dismissNotification()
        chatState = ChatState.IDLE
        // The view model is told only after chatState is already IDLE, so both hold the same
        // state.
        viewModel.setChatState(chatState)
        if (userRole == UserRole.USER) {
            trackChatEnd(duration)
            SharedPreferenceHelper.setChatCallOccured(ZodiacApplication.get(), true)
            EventBus.getDefault().post(ChatEndedEvent())
            if (reviewAllowed) {
                showReviewContainer(duration, "chat", viewModel.roomId)
            }
            syncUserInfo()
        }
        setVoiceRecordPaused(true)
        setSwipeEnabled(false)
    }

    /**
     * Hides up/home navigation, so an active chat can only be left through the end-chat button and
     * its confirmation dialog.
     */
    private fun activateChat(status: Int) {
        chatState = ChatState.ACTIVE
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
        }
        layoutEndChat.visibility = View.VISIBLE
        layoutEndChat.setOnClickListener {
            showCloseChatDialog()
        }
        viewModel.setChatState(chatState)
        // Sent last, once the screen and view model already reflect ACTIVE.
        SocketService.getInstance().sendEvent(SocketAction.ENTER_ROOM, appBrand, status)
    }

    private fun setupGalleryCallback() {
        galleryView.callback = this
    }

    private val tipsPresenter: TipsContract.Presenter
        private get() = lazyFirst.value

    private fun setupButtonInfoClick() {
        buttonInfo.setOnClickListener { v ->
            val visibility = layoutUserInfo.visibility
            // Each click toggles the user info panel between VISIBLE and GONE.
            layoutUserInfo.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    private fun syncUserInfo() {
        SocketService.getInstance().sendEvent(SocketAction.SYNC_USER_INFO)
    }

    internal fun getChatHistoryAdapter(): ChatHistoryAdapter {
        return tipsPresenterLazy.value
    }

    private fun setupProducts(productList: List<ServiceProduct>?) {
        if (userRole === UserRole.EXPERT) {
            layoutChatInput.shouldShowProducts = true
            layoutProducts.setListener(object : ServiceProductsView.ServiceProductsListener {
                override fun onSendClicked(serviceProduct: ServiceProduct) {
                    hideKeyboard()
                    sendServiceProduct(serviceProduct)
                }

                override fun onShowPriceClicked(
                    prices: Array<String>,
                    selectedIndex: Int,
                    price: Int
                ) {
                    PriceBottomDialogFragment.newInstance(prices, selectedIndex, price)
                        .show(supportFragmentManager, PriceBottomDialogFragment::class.java.simpleName)
                }
            })
            layoutProducts.setProducts(productList)
        }
    }

    private fun getChatHistoryPresenter(): ChatHistoryPresenter {
        return adapter.value
    }

    internal fun setVoiceRecordVisible(show: Boolean) {
        // Does nothing when the container holds no VoiceRecordFragment. The !! calls below rely on
        // this check.
        if (voiceRecordFragment == null) {
            return
        }
        fragmentVoiceRecord.visibility = if (show) View.VISIBLE else View.GONE
        // Gallery, keyboard and message playback are stopped first, so recording does not compete
        // with them for the input area or audio.
        if (show) {
            hideGallery()
            hideKeyboard()
            viewModel.stopChatAudioMessagePlaying()
            voiceRecordFragment!!.startRecord(
                viewModel.roomId,
                viewModel.replyModeState.value?.id
            )
        } else {
            // Hiding the recorder discards the recorded file and asks for the keyboard to be shown
            // again.
            voiceRecordFragment!!.deleteRecordedFile()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    private val sessionTag: String
        private get() = clickSource.value

    private fun showCloseChatDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_chat_close, null)
        val btnOk = dialogView.findViewById<View>(R.id.btn_ok)
        val btnCancel = dialogView.findViewById<View>(R.id.btn_cancel)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        btnOk.setOnClickListener {
            alertDialog.dismiss()
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.setDisplayShowHomeEnabled(true)
            }
            layoutEndChat.visibility = View.GONE
            layoutEndChat.setOnClickListener(null)
            // An offline session is closed with CLOSE_OFFLINE_CHAT. Any other chat is closed with
            // SAVE_CHAT.
            if (layoutChatInput.isOfflineSessionStarted) {
                SocketService.getInstance().sendEvent(SocketAction.CLOSE_OFFLINE_CHAT)
            } else {
                SocketService.getInstance().sendEvent(SocketAction.SAVE_CHAT)
            }
            // Without a connection the activity finishes straight away. finish() only schedules
            // the close, so leaveChatRoom still runs after it. When connected, the activity stays
            // open after the close event is sent.
            if (!connected) {
                finish()
                leaveChatRoom()
            }
        }
        btnCancel.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
        // On layouts that allow landscape, the dialog gets a fixed width. It is set after show()
        // so showing the dialog does not override it.
        if (!resources.getBoolean(R.bool.portrait_only)) {
            val widthOfPopUp = resources.getDimension(R.dimen.chat_popup_width).toInt()
            alertDialog.window!!.setLayout(widthOfPopUp, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun getCurrentCouponId(): Int {
        val couponEntity = couponFeedView.currentCouponEntity
        // Gives 0 when no coupon is shown.
        return couponEntity?.id ?: 0
    }

    private val lastVisibleItemPosition: Int
        private get() {
            // Assumes the list uses a LinearLayoutManager, or the cast throws. Gives
            // RecyclerView.NO_POSITION (-1) when no row is visible.
            val layoutManager = recyclerViewHistory.layoutManager as LinearLayoutManager
            return layoutManager.findLastVisibleItemPosition()
        }
    private val notificationManager: NotificationManager?
        private get() = notificationManagerLazy.value

    private fun showConnecting(name: String?) {
        holderConnecting.visibility = View.VISIBLE
        // The flag keeps repeated showConnecting calls from posting more than one busy check. The
        // check runs 60000 ms (60 s) after the first call.
        if (!connectingTimeoutScheduled) {
            connectingTimeoutScheduled = true
            busyHandler.postDelayed(busyCheckRunnable, 60000L)
        }
        callChatButtons.visibility = View.GONE
        setCouponContentVisible(false)
        callChatButtons.findViewById<View>(R.id.button_chat).isEnabled = true
        layoutUserInfo.visibility = View.VISIBLE
        val connectingFragment = ConnectingFragment.newInstance(name, pendingStatus)
        // Skips the fragment swap once the activity is finishing or its fragment manager is
        // destroyed. commitAllowingStateLoss lets the swap go through after state is saved without
        // throwing, but then the connecting fragment may not survive a restore.
        if (!isFinishing && !supportFragmentManager.isDestroyed) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.holder_fragment_connecting,
                    connectingFragment,
                    "FRAGMENT_TAG_CONNECTING"
                )
                .commitAllowingStateLoss()
            scheduleHistoryScroll()
        }
    }

    private val fragmentTag: String
        private get() = balanceLazy.value

    internal fun setStatusText(status: Int) {
        var status = status
        // While a chat is connecting or active, a busy expert is shown as free
        if ((chatState == ChatState.ACTIVE || chatState == ChatState.CONNECTING) && status == 2) {
            status = 1
        }
        var stringRes: Int
        // Any status other than 2 or 3 shows as free, including 0 and unknown values.
        when (status) {
            1 -> stringRes = R.string.free
            2 -> stringRes = R.string.busy
            3 -> stringRes = R.string.offline
            else -> stringRes = R.string.free
        }
        textStatus.text = getString(stringRes)
        textStatus.visibility = View.VISIBLE
    }

    private val swipeReplyCallback: SwipeReplyCallback
        private get() = swipeReplyCallbackLazy.value

    private fun showGoDownBadge() {
        // The badge shows the count as plain text, e.g. 3 unread becomes "3".
        buttonGoDown.setBadgeText(unreadCount.toString())
        buttonGoDown.visibility = View.VISIBLE
    }

    private fun setCouponContentVisible(visible: Boolean) {
        scrollableCouponContent.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private val topUpLimitPresenter: TopUpLimitContract.Presenter
        private get() = chatHistoryPresenterLazy.value

    internal fun showMessageOptions(anchor: View, messageId: Int) {
        // Message options, including reply, are offered only during an active chat.
        if (chatState != ChatState.ACTIVE) return
        val wrapper = ContextThemeWrapper(this, R.style.popupMenuStyle)
        val popupMenu = PopupMenu(wrapper, anchor)
        popupMenu.menuInflater.inflate(R.menu.menu_chat_message_options, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item ->
            val itemId = item.itemId
            if (itemId == R.id.action_reply) {
                layoutChatInput.startInput()
                scheduleHistoryScroll()
                viewModel.onReplyClicked(messageId)
            } else if (itemId == R.id.action_cancel) {
                popupMenu.dismiss()
            }
            true
        }
        popupMenu.show()
    }

    private val voiceRecordFragment: VoiceRecordFragment?
        private get() {
            val fragment = fragmentVoiceRecord.getFragment<Fragment>()
            return if (fragment is VoiceRecordFragment) fragment else null
        }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        starterHandler.checkIntent(intent, this)
        viewModel.setOpponentName(intent.getStringExtra("EXTRA_OPPONENT_NAME"))
        val userId = intent.getLongExtra("EXTRA_USER_ID", 0)
        // userId defaults to 0, so a missing extra and an id of 0 both skip the reload.
        if (intent.hasExtra("EXTRA_USER_ID") && userId != 0L) {
            viewModel.setOpponentId(userId)
            viewModel.initLoadOpponentDetails()

            // Clearing data before loading new one
            val count = getChatHistoryAdapter().itemCount
            // Tells the list that every current row, from 0 to count, is gone.
            getChatHistoryAdapter().notifyItemRangeRemoved(0, count)
            // Logout uses the chatId still held for the previous chat. It must be sent before
            // logging in with the new opponentId.
            SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGOUT, appBrand, viewModel.chatId)
            SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGIN, appBrand, viewModel.opponentId)
        }
        if (intent.hasExtra("EXTRA_START_CALL_DATA")) {
            onCallStarted(
                intent.getBooleanExtra("EXTRA_START_CALL_DATA", false),
                intent.getStringExtra("EXTRA_COUPON_TEXT")
            )
        }
        if (intent.hasExtra("EXTRA_SUGGESTED_MESSAGE")) {
            suggestedMessage = intent.getStringExtra("EXTRA_SUGGESTED_MESSAGE")
        }
        if (intent.hasExtra("EXTRA_CHAT_CALL_BUNDLE")) {
            startConnecting(intent.getBundleExtra("EXTRA_CHAT_CALL_BUNDLE"))
        }
        // Runs for every non-null intent, after all the extras above are handled.
        viewModel.handleAfterMandatorySignIn(intent)
    }

    companion object {
        private val TAG = ChatHistoryActivity::class.java.simpleName
    }
}
