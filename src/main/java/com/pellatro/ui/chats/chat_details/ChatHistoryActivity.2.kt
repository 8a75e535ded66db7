package com.pellatro.ui.chats.chat_details

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.SocketCore
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.ServiceProduct
import com.pellatro.core.socket.model.UserRole
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.fragment.ChatBottomSheet
import com.pellatro.fragment.ConnectingFragment
import com.pellatro.fragment.ExpertBusyFragment
import com.pellatro.fragment.PrivateMessagesFragment
import com.pellatro.fragment.ReviewDialog
import com.pellatro.model.history.ChatButtonTag
import com.pellatro.presentation.balance.AddBalanceContract
import com.pellatro.presentation.balance.TipsContract
import com.pellatro.presentation.balance.TopUpLimitContract
import com.pellatro.ui.audiorecord.VoiceRecordingExtensions
import com.pellatro.ui.call.ProgressDialogActivity
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CallChatButtons
import com.pellatro.views.CouponFeedView
import com.pellatro.views.chats.AfterChatMessagesView
import com.pellatro.views.chats.ChatInputView
import com.pellatro.views.chats.GalleryView
import com.pellatro.views.chats.ReviewContainerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class ChatHistoryActivity : Hilt_ChatHistoryActivity<ChatHistoryVM>(),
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

    enum class ChatState {
        IDLE,
        CONNECTING,
        ACTIVE
    }

    companion object {
        private val TAG: String? = ChatHistoryActivity::class.java.simpleName

        /**
         * This lives in the companion object, so every instance of the activity shares one
         * CompositeDisposable for as long as the class is loaded.
         */
        private var disposables = CompositeDisposable()

        private fun scrollToLastMessage(activity: ChatHistoryActivity) {
            // Skips an empty adapter, which would otherwise scroll to position -1.
            if (activity.chatHistoryAdapter.itemCount > 0) {
                activity.recyclerViewHistory.smoothScrollToPosition(activity.chatHistoryAdapter.itemCount - 1)
            }
        }

        private fun onSocketButtonClicked(activity: ChatHistoryActivity, v: View?) {
            // Without a tag, the click only hides the button. Nothing is sent.
            if (activity.buttonShownFromSocket.tag != null) {
                val tag = activity.buttonShownFromSocket.tag as ChatButtonTag
                // Null params become an empty map. Otherwise the tag's params are copied into a
                // new map before being sent.
                val params = if (tag.params == null) HashMap<String, Any>()
                else HashMap(tag.params)
                SocketService.getInstance().sendCustomEvent(tag.action, params)
            }
            // The button is hidden after every click, whether or not an event was sent.
            activity.buttonShownFromSocket.visibility = View.GONE
        }
    }

    private val buttonInfo by bindView<View>(R.id.button_info)
    private val buttonPrivate by bindView<View>(R.id.button_private)
    private val scrollableCouponContent by bindView<View>(R.id.scrollable_coupon_content)
    private val progressBar by bindView<View>(R.id.progress)
    private val layoutReportChat by bindView<View>(R.id.layout_report_chat)
    private val layoutReportMessageChat by bindView<View>(R.id.layout_report_message_chat)
    private val textViewReport by bindView<View>(R.id.textViewReportChat)
    private val textViewCancelReport by bindView<View>(R.id.textViewCancelReportChat)
    private val pauseView by bindView<View>(R.id.pause_view)
    private val layoutNoPhone by bindView<View>(R.id.layout_no_phone)
    private val startVerifyButton by bindView<View>(R.id.start_verify_button)
    private val textEnterNumber by bindView<View>(R.id.tv_enter_number)
    private val darkPicture by bindView<View>(R.id.iv_dark_picture)
    val callChatButtons: CallChatButtons by bindView(R.id.call_chat_buttons)
    private val fragmentVoiceRecord by bindView<View>(R.id.fragment_voice_record)

    @Inject lateinit var analytics: Analytics
    private val adapter = lazy {
        ChatHistoryAdapter()
    }

    private val depsProvider: ChatHistoryDepsProvider = ChatHistoryDepsProvider()

    private var connectingTimeoutScheduled = false
    private var userRole: UserRole? = null
    private var suggestedMessage: String? = null
    private var chatState: ChatState? = null
    private var productId =0
    private var unreadCount = 0
    private var expert: Expert? = null
    private var chatType: ChatType? = null

    private val tipsPresenterLazy = lazy {
        TipsMainPresenter(
            this, depsProvider.balanceManager,
            ProductRepo(ConnectionHelper.getInstance()), TransactionRepo(ConnectionHelper.getInstance())
        )
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    private val busyHandler = Handler()
    private val appBrand = AppBrand()

    private fun handleIncomingMessage() {
        if (recyclerViewHistory.layoutManager != null) {
            val layoutManager = recyclerViewHistory.layoutManager as LinearLayoutManager?
            val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: 0

            // Counts how many items lie below the last visible one. With 10 items and position 7
            // visible, diff is 2.
            val diff: Int = chatHistoryAdapter.itemCount - 1 - lastVisible
            // Within two items of the bottom, the list follows new messages. Otherwise the reader
            // has scrolled up, so the message is counted on the badge instead of moving the list.
            if (diff <= 2) {
                scheduleHistoryScroll()
            } else {
                unreadCount++
                buttonGoDown.setBadgeText(unreadCount.toString())
            }
        }
    }

    private fun markMessageRangeRead(startPosition: Int, endPosition: Int) {
        // Reads only a range that starts at a real adapter position and ends inside the current
        // item count.
        if (startPosition != RecyclerView.NO_POSITION && endPosition < chatHistoryAdapter.itemCount) {
            viewModel.readMessage(startPosition, endPosition)
        }
    }

    private fun trackChatEnd(elapsedMillis: Long) {
        // Rounds up to whole minutes, so a partial minute counts as a full one: 61000 ms gives 2,
        // 60000 ms gives 1, and 0 ms gives 0.
        val minutes = Math.ceil(elapsedMillis.toDouble() / 60000.0).toInt()
        val chatEndEvent = Events.createEvent("Chat", "ChatEnd", minutes.toString())
        analytics.trackEvent(chatEndEvent)

    }

    private fun hideAfterChatMessages() {
        findViewById<View>(R.id.view_after_chat_messages).visibility = View.GONE
    }

    private fun sendChatEventAnalytics(status: String) {
        // Experts never send the chat-started event.
        if (userRole == UserRole.EXPERT) {
            return
        }
        analyticsV2.trackEvent(
            EventsV2.trackChatStarted(fragmentTag, sessionTag, viewModel.getOpponentId() ?: 0L, status)
        )
    }

    private fun closeProgressDialog() {
        holderConnecting.visibility = View.GONE
        val intent = Intent(this, ProgressDialogActivity::class.java)
        // The intent names ProgressDialogActivity but is delivered as a local broadcast, so only
        // in-process receivers registered for this action get it.
        intent.action = "intent.progress.close"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun requestFuncActions() {
        val socketService: SocketService = SocketService.getInstance()
        socketService.sendEvent(SocketAction.FUNC_ACTIONS)
    }

    private fun hideCouponFeed() {
        couponFeedView.visibility = View.GONE
    }

    /**
     * The callback is empty, so sending text does not scroll. A product send at
     * sendProductMessage2 does.
     */
    private fun sendTextMessage2(message: String?) {
        viewModel.sendTextMessage(message) { }
    }

    private fun hideExperts() {
        findViewById<View>(R.id.holder_fragment_experts).visibility = View.GONE
    }

    private fun sendProductMessage2(product: ServiceProduct) {
        viewModel.sendProductMessage(product) { scheduleHistoryScroll() }
    }

    private fun hideGallery() {
        // The input's gallery flag is reset together with hiding the gallery, so the two stay in
        // step.
        layoutChatInput.setGallerySelected(false)
        galleryView.visibility = View.GONE
    }

    private fun trackChatStart() {
        if (userRole === UserRole.USER) {
            val chatPayloadLog = Events.createEvent(
                "Chat",
                "start",
                SharedPreferenceHelper.getUserName(applicationContext)
            )
            analytics.trackEvent(chatPayloadLog)

            // The trial reading event fires only for a user who has had no chat or call and made
            // no purchase.
            if (!SharedPreferenceHelper.getChatCallOccured(ZodiacApplication.get()) &&
                !SharedPreferenceHelper.getPurchaseMade(ZodiacApplication.get())) {
                Analytics.getInstance().trackEvent(Events.trialReading())
            }
        } else if (userRole === UserRole.EXPERT) {
            val chatPayloadLog = Events.createEvent(
                "Expert",
                "Start Chat",
                SharedPreferenceHelper.getUserName(applicationContext)
            )
            analytics.trackEvent(chatPayloadLog)
        }

        // Tracked for every role, including a null userRole.
        Analytics.getInstance().trackEvent(Events.startReading())
    }

    private fun hidePrivateMessages() {
        findViewById<View>(R.id.holder_private_messages).visibility = View.GONE
    }

    private fun refreshCallChatButtons() {
        // If expert has not been set yet, the !! calls throw. The catch turns this into a logged
        // no-op.
        try {
            val currentCouponEntity = couponFeedView.getCurrentCouponEntity()
            // The private flag is always passed as 0 here. onExpertUpdated passes the expert
            // unchanged.
            callChatButtons.triggerLogicButtonSetup(
                Expert.builder()
                        .withHaveCall(expert!!.haveCall)
                        .withHaveChat(expert!!.haveChat)
                        .withFeeCall(expert!!.feeCall)
                        .withFeeChat(expert!!.feeChat)
                        .withStatus(expert!!.status)
                        .withCallFeeDiscount(expert!!.callFeeDiscount)
                        .withChatFeeDiscount(expert!!.chatFeeDiscount)
                        .withHavePrivate(0)
                        .withDiscountPercent(expert!!.discountPercent)
                        .build(), currentCouponEntity
            )
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun hideProducts() {
        layoutProducts.visibility = View.GONE
    }

    private fun setupButtonShownFromSocket() {
        buttonShownFromSocket.setOnClickListener { view -> onSocketButtonClicked(this, view) }
    }

    private fun hideReviewContainer() {
        reviewContainerView.visibility = View.GONE
        scheduleHistoryScroll()
    }

    private fun hideTipsContainer() {
        findViewById<View>(R.id.tips_container_view).visibility = View.GONE
    }

    internal fun onExpertUpdated(expert: Expert) {
        this.expert = expert
        callChatButtons.triggerLogicButtonSetup(expert, couponFeedView.getCurrentCouponEntity())
        // With a null status, the buttons are still set up, but the visibility rules below are
        // skipped.
        if (expert.status == null) return
        if (expert.status == 1 || expert.status == 2) {
            hidePrivateMessages()
        }
        // The call/chat buttons and coupon content reappear only when private messages, tips,
        // review and connecting are all hidden, and the chat is not active.
        if (findViewById<View>(R.id.holder_private_messages).visibility != View.VISIBLE && chatState != ChatState.ACTIVE && !isTipsVisible() && !isReviewContainerVisible() && holderConnecting.visibility != View.VISIBLE) {
            callChatButtons.visibility = View.VISIBLE
            setCouponContentVisible(true)
        }
    }

    private fun leaveChatRoom() {
        val socketService: SocketService = SocketService.getInstance()
        // The logout is sent first. Clearing the listener afterwards stops further chat events
        // reaching this activity.
        socketService.sendEvent(SocketAction.CHAT_LOGOUT, appBrand, viewModel.getChatId() )
        val socketCore: SocketCore = SocketCore.getInstance()
        socketCore.setChatEventsListener(null)
    }

    internal fun setupChatInputViews() {
        // The chronometer is shown only to experts.
        if (userRole === UserRole.EXPERT) {
            chronometerChat.visibility = View.VISIBLE
        }
        // While the input is set up, the call/chat buttons and coupon content stay hidden.
        callChatButtons.visibility = View.GONE
        setCouponContentVisible(false)
        layoutChatInput.setListener(object : ChatInputView.ChatInputListener {
            override fun onMessageInputClicked() {
                // Tapping the input closes the gallery, user info and products so the keyboard
                // area is free.
                galleryView.visibility = View.GONE
                layoutChatInput.setGallerySelected(false)
                layoutUserInfo.visibility = View.GONE
                hideProducts()
            }

            override fun onTextChanged() {
                // Every text change sends a WRITE_STATUS event.
                val socketService: SocketService = SocketService.getInstance()
                socketService.sendEvent(SocketAction.WRITE_STATUS, appBrand)
            }

            override fun onMessageSent(message: String) {
                sendTextMessage2(message)
            }

            override fun onProductsButtonClicked() {
                // A pending reply is cancelled before the products panel toggles.
                viewModel.onReplyCanceled()
                toggleProducts()
            }

            override fun onGalleryClick() {
                toggleGallery()
            }

            override fun onCameraClick() {
                // Opening the camera cancels any pending reply and closes products and gallery
                // first.
                viewModel.onReplyCanceled()
                layoutProducts.visibility = View.GONE
                galleryView.visibility = View.GONE
                layoutChatInput.setGallerySelected(false)
                // Below Android Q the camera flow needs WRITE_EXTERNAL_STORAGE. From Q on, the
                // check is skipped and the camera opens directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                        ContextCompat.checkSelfPermission(this@ChatHistoryActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 12 is the request code the permission result is matched against.
                    ActivityCompat.requestPermissions(this@ChatHistoryActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            12)
                } else {
                    // With no activity able to handle the camera intent, the tap only logs the
                    // exception.
                    try {
                        openCamera()
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onAudioRecordClick() {
                hideKeyboard()
                VoiceRecordingExtensions.requireAudioPermissions(this@ChatHistoryActivity, ShowInputAction(this@ChatHistoryActivity))
            }

            override fun onOfflineSessionEnded() {
                // Only an expert outside an active chat tears down the input when the offline
                // session ends.
                if (userRole === UserRole.EXPERT && chatState !== ChatState.ACTIVE) {
                    hideKeyboard()
                    layoutChatInput.visibility = View.GONE
                    hideGallery()
                    dismissNotification()
                    requestFuncActions()
                }
            }

            override fun onReportClick() {
                // A pending reply is cancelled before the report event is sent with the room id.
                viewModel.onReplyCanceled()
                val socketService: SocketService = SocketService.getInstance()
                socketService.sendEvent(SocketAction.CHAT_UNDERAGE_CONFIRM, viewModel.getRoomId())
            }
        })
        layoutChatInput.visibility = View.VISIBLE
        layoutChatInput.setup()
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(suggestedMessage)) {
            layoutChatInput.setHint(R.string.hint_edit_message)
        } else {
            layoutChatInput.setSuggestion(suggestedMessage)
            // The suggestion is shown once. Clearing it means later setups fall back to the hint.
            suggestedMessage = ""
        }
    }

    private fun setSwipeEnabled(isSwipeEnabled: Boolean) {
        swipeReplyCallback.setIsSwipeEnabled(isSwipeEnabled)
    }

    private fun setupGoDownButton() {
        buttonGoDown.setClickListener { view -> onCancelClicked2(this, view) }

    }

}
