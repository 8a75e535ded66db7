package com.pellatro.ui.chats.chat_details

import android.Manifest
import android.app.KeyguardManager
import android.content.ContentResolver
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import com.pellatro.R
import com.pellatro.core.socket.SocketCore
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.HistoryMessage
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
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.util.ImageUtils
import com.pellatro.util.NotificationHelper
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.events.OnPurchaseSuccessfulEvent
import com.pellatro.util.events.chat.ChatButtonEnableEvent
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CallChatButtons
import com.pellatro.views.CouponFeedView
import com.pellatro.views.chats.AfterChatMessagesView
import com.pellatro.views.chats.GalleryView
import com.pellatro.views.chats.ReviewContainerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ChatHistoryActivity : Hilt_ChatHistoryActivity<ChatHistoryVM>(), ChatHistoryVC, ConnectingFragment.OnCancelClickListener, ChatBottomSheet.ChatBottomSheetListener, TopUpLimitContract.View, ExpertBusyFragment.ExpertBusyFragmentListener, ReviewContainerView.ReviewContainerViewListener, ReviewDialog.ReviewDialogListener, PrivateMessagesFragment.PrivateMessagesListener,
    CouponFeedView.CouponFeedListener, AfterChatMessagesView.AfterChatMessagesListener, GalleryView.GalleryListener, SingleMediaScanner.ScannerListener, AddBalanceContract.View, TipsContract.View, CallChatButtons.OnButtonsClickListener, ChatEventsListener, PriceProductSelectedListener, ChatHistoryContract.ChatHistoryView {
    private companion object {
        private val TAG = ChatHistoryActivity::class.java.simpleName
        /**
         * This lives in the companion object, so every instance of this activity shares it, and
         * clear() in any instance's onDestroy disposes subscriptions added by all of them.
         */
        private var disposables = CompositeDisposable()
    }

    internal var userRole: UserRole? = null
    private var mediaUri: Uri? = null
    private var suggestedMessage: String? = null
    internal var chatState: ChatState? = null
    private var lastActivityTime: Long = 0
    private var chatRoomId: String? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var cameraImageUri: Uri? = null
    private var expert: Expert? = null

    private val buttonPrivate: View by bindView(R.id.button_private)
    private val scrollableCouponContent: View by bindView(R.id.scrollable_coupon_content)
    private val layoutReportMessageChat: View by bindView(R.id.layout_report_message_chat)
    private val textViewReportChat: View by bindView(R.id.textViewReportChat)
    private val textViewCancelReportChat: View by bindView(R.id.textViewCancelReportChat)
    private val layoutNoPhone: View by bindView(R.id.layout_no_phone)

    private val handler: Handler
    private val busyHandler: Handler
    private val connectingTimeoutRunnable: Runnable
    private val busyCheckRunnable: Runnable
    private val appBrand: AppBrand

    /**
     * IDLE, then CONNECTING, then ACTIVE. onChatRoomEntered sets ACTIVE and onEndCall returns to
     * IDLE.
     */
    enum class ChatState {
        IDLE, CONNECTING, ACTIVE
    }

    override fun onChatLogin(chatId: Int) {
        getViewModel().setChatId(chatId)

        NotificationHelper.cancelNotification(chatId)
        NotificationHelper.clearMessages()

        // ENTITIES is sent with no arguments beyond the brand.
        val data = arrayOf<Any>()
        SocketService.getInstance().sendEvent(SocketAction.ENTITIES, appBrand, *data)

        // Actions are requested only when idle, not while connecting or in an active chat.
        if (chatState === ChatState.IDLE) {
            requestFuncActions()
        }
    }

    override fun onChatMessageRead(messageId: Int) {
        getViewModel().updateReadMessageStatus(messageId)
    }

    override fun onChatMessageReceived(historyMessage: HistoryMessage) {
        val messageChatId = historyMessage.chatId
        val currentChatId = getViewModel().getChatId()
        // A null chatId never matches. Messages for other chats update neither the list nor the
        // notification, but they can still reach the type check below.
        val isMessageForCurrentChat = messageChatId != null && messageChatId == currentChatId

        if (isMessageForCurrentChat) {
            getViewModel().onChatMessageReceived(historyMessage, getViewModel().needAutoScroll(lastVisibleItemPosition))

            // A null message is passed to the notification as an empty string.
            updateNotification(if (historyMessage.message == null) "" else historyMessage.message!!)
            handleIncomingMessage()
        }

        // This runs for every message, even one for another chat. Outside an active chat, a type 4
        // message to a user refreshes the available actions.
        if (chatState !== ChatState.ACTIVE) {
            if (userRole == UserRole.USER) {
                if (historyMessage.type == 4) {
                    requestFuncActions()
                }
            }
        }
    }

    override fun onChatRoomEntered(expertId: Long, sessionTag: Long, opponentName: String, status: Int, helloMessage: String, price: Float, couponId: Long, servicePrices: List<String>, ticketSessionTag: Boolean, isMicrophoneEnabled: Boolean) {
        layoutProducts.initServicePrices(servicePrices)

        val args = expertId
        SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGIN, appBrand, args)

        // A currentCouponId of 0 means none is set, so the intent extra is used, and that also
        // defaults to 0.
        val checkCouponId = if (currentCouponId == 0) {
            getIntent().getIntExtra("EXTRA_COUPON_ID", 0)
        } else {
            currentCouponId
        }

        // The initiation event is tracked only when status is 0.
        if (status == 0) {
            analytics.trackEvent(Events.trackChatInitiated(sessionTag,
                    couponId,
                    price,
                    SharedPreferenceHelper.getBalance(this),
                    ticketSessionTag,
                    checkCouponId,
                    SharedPreferenceHelper.getBrandId(this),
                    UserRole.getByValue(SharedPreferenceHelper.getUserRole(this))))
        }

        // activateChat runs before chatState becomes ACTIVE, so during that call chatState still
        // holds the previous state.
        activateChat(status)
        chatState = ChatState.ACTIVE
        chatRoomId = helloMessage
        getViewModel().setRoomId(couponId)
        if (userRole == UserRole.USER) {
            // The status text is forced to 1 only for users.
            setStatusText(1)
        }

        layoutChatInput.setAudioMessageAvailability(isMicrophoneEnabled)
        if (isMicrophoneEnabled) {
            analytics.trackEvent(Events.trackMicrophoneViewed())
        }
    }

    override fun onCloseClick() {
        callChatButtons.setVisibility(View.VISIBLE)
        setCouponContentVisible(true)

        hideExperts()
        scheduleHistoryScroll()
    }

    override fun onClosePrivatesClicked() {
        hidePrivateMessages()

        if (userRole === UserRole.USER) {
            callChatButtons.setVisibility(View.VISIBLE)
            setCouponContentVisible(true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        couponFeedView.onConfigurationChanged(newConfig)
    }

    override fun onCouponAdded(couponId: Int) {
        requestFuncActions()
        scheduleHistoryScroll()
    }

    override fun onCouponListEmpty() {
        hideCouponFeed()
    }

    override fun onCouponsListScrolled() {
        if (userRole === UserRole.USER) {
            if (expert != null) {
                refreshCallChatButtons()
            }
        }
    }

    override fun onCouponsReceived(coupons: List<Coupon>) {
        getViewModel().onCouponsReceived(coupons)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        starterHandler.checkIntent(getIntent(), this)

        observeVoiceRecord()

        // On API 27 and up the activity shows over the lock screen and asks to dismiss the
        // keyguard. Only the older window-flag path also keeps the screen on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setupStatusBarColor(getColor(R.color.shade3))
        // The camera URI and expert are restored only when they were saved, so after recreation
        // they keep their current value otherwise.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable<Uri>("URI") != null) {
                cameraImageUri = savedInstanceState.getParcelable("URI")
            }
            if (savedInstanceState.getSerializable("KEY_EXPERT") != null) {
                expert = savedInstanceState.getSerializable("KEY_EXPERT") as Expert?
            }
        }

        tipsPresenter.attachView(this)
        chatHistoryPresenter.attachView(this)

        setSupportActionBar(toolbar)

        // This depends on setSupportActionBar above. Without a toolbar set, the !! throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (getIntent().getExtras() != null) {
            val prices = getIntent().getExtras()!!.getStringArrayList("EXTRA_SERVICE_PRICES")
            if (prices != null) {
                layoutProducts.initServicePrices(prices)
            }
        }

        callChatButtons.setOnButtonsClickedListener(this)

        setupGoDownButton()
        setupButtonShownFromSocket()
        setupButtonInfoClick()
        setupGalleryCallback()

        (findViewById<View>(R.id.scroll) as ScrollView).setEnabled(false)

        // The role must be read before the role-dependent setup below, including the top-up
        // presenter attach.
        userRole = UserRole.getByValue(SharedPreferenceHelper.getUserRole(this))
        lastActivityTime = SharedPreferenceHelper.getUserId(this)

        if (userRole === UserRole.USER) {
            topUpLimitPresenter.attachView(this)
        }

        if (getIntent().hasExtra("EXTRA_SUGGESTED_MESSAGE")) {
            suggestedMessage = getIntent().getStringExtra("EXTRA_SUGGESTED_MESSAGE")
        }

        mediaUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/2131951620")
        // The socket listener and EventBus are registered before CHAT_LOGIN is sent, so replies to
        // that login reach this activity.
        SocketCore.getInstance().setChatEventsListener(this)
        EventBus.getDefault().register(this)
        // chatState is set to IDLE before CHAT_LOGIN is sent, so onChatLogin sees IDLE and calls
        // requestFuncActions.
        chatState = ChatState.IDLE

        // The login is sent even when the extra is missing, with 0 as the id.
        val args = getIntent().getLongExtra("EXTRA_USER_ID", 0)
        SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGIN, appBrand, args)

        if (getIntent().hasExtra("EXTRA_ROOM_ID")) {
            getViewModel().setRoomId(getIntent().getLongExtra("EXTRA_ROOM_ID", 0))
        }

        if (getIntent().hasExtra("EXTRA_ACTIVE_CHAT")) {
            val activeTag = getIntent().getIntExtra("EXTRA_ACTIVE_CHAT", 0)
            activateChat(activeTag)
        }

        if (!TextUtils.isEmpty(getIntent().getAction()) && "ACTION_SHOW_REVIEW" == getIntent().getAction()) {
            val duration = getIntent().getLongExtra("EXTRA_CHAT_DURATION", 0)
            val expertType = getIntent().getStringExtra("EXTRA_CALLBACK_TYPE")
            val expertId = getIntent().getLongExtra("EXTRA_CALLBACK_ID", 0)
            showReviewContainer(duration, expertType, expertId)
        }

        if (getIntent().hasExtra("EXTRA_CHAT_CALL_BUNDLE")) {
            startConnecting(getIntent().getBundleExtra("EXTRA_CHAT_CALL_BUNDLE"))
        }

        // The same extra is checked again in onExpertInfoReceived for users, so onCallStarted can
        // run here and again each time expert info arrives.
        if (getIntent().hasExtra("EXTRA_START_CALL_DATA")) {
            onCallStarted(getIntent().getBooleanExtra("EXTRA_START_CALL_DATA", false), getIntent().getStringExtra("EXTRA_COUPON_TEXT"))
        }

        registerCouponListener()
        updateSocketAnalytics()
    }

    override fun onDestroy() {
        // The notification is kept while a chat is active, so closing this screen does not remove
        // it.
        if (chatState !== ChatState.ACTIVE) {
            dismissNotification()
        }
        getViewModel().onDestroy()
        // Pending runnables are removed so they never fire after the activity is gone.
        handler.removeCallbacks(connectingTimeoutRunnable)
        busyHandler.removeCallbacks(busyCheckRunnable)
        chatHistoryPresenter.detachView()
        topUpLimitPresenter.detachView()
        // This pairs with the register call in onCreate. Without it, EventBus keeps a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this)

        super.onDestroy()
        disposables.clear()
    }

    override fun onDismissed() {
        getViewModel().startCheckDeliveredJob()
    }

    override fun onEnablePermissionsClicked() {
        // The result arrives in onRequestPermissionsResult with request code 11.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 11)
    }

    override fun onEndCall() {
        chatState = ChatState.IDLE
        closeProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatButtonEnableEvent?) {
        // Both buttons are re-enabled for any ChatButtonEnableEvent, including null.
        callChatButtons.findViewById<View>(R.id.button_call).setEnabled(true)
        callChatButtons.findViewById<View>(R.id.button_chat).setEnabled(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventString(event: OnPurchaseSuccessfulEvent?) {
        onPaymentSuccess()
        // The stored sticky copy is removed so the same purchase is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onExpertInfoReceived(expertId: Long, opponentName: String, experience: Int, reviewCount: Int, callPrice: Float, chatPrice: Float, chatStatus: Int, rating: Float, discount: Float, ticketStatus: Int, isCouponLoaded: Boolean) {
        getViewModel().setOpponentName(opponentName)
        getViewModel().setCallFee(callPrice)
        setStatusText(chatStatus)
        val expert = AdvisorTransformer.toExpert(expertId, experience, reviewCount, callPrice, chatPrice, chatStatus, rating, discount, ticketStatus)
        onExpertUpdated(expert)

        if (userRole === UserRole.USER) {
            // When coupons are not loaded, any shown coupons are cleared and the feed is hidden.
            if (!isCouponLoaded) {
                couponFeedView.clearCoupons()
                hideCouponFeed()
            }

            if (getIntent().hasExtra("EXTRA_START_CALL_DATA")) {
                onCallStarted(getIntent().getBooleanExtra("EXTRA_START_CALL_DATA", false), getIntent().getStringExtra("EXTRA_COUPON_TEXT"))
            }
        }
    }

    override fun onExpertUnreached(experts: List<Expert>) {
        if (userRole === UserRole.USER) {
            callChatButtons.setVisibility(View.GONE)
            setCouponContentVisible(false)
            findViewById<View>(R.id.holder_fragment_experts).setVisibility(View.VISIBLE)
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but the
            // transaction can then be lost on restore.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.holder_fragment_experts, ExpertBusyFragment.newInstance(ArrayList(experts), sessionTag))
                    .commitAllowingStateLoss()
        }
    }

    override fun onHistoryReceived(historyMessages: List<HistoryMessage>) {
        getViewModel().updateMessages(historyMessages)
    }

    override fun onImageClicked(position: Int) {
        galleryView.scrollToPosition(position)
    }

    override fun onImageSendClicked(uri: Uri) {
        val status = ImageUtils.checkImage(getApplicationContext(), uri)
        // Only VALID_IMAGE is sent. Any other status shows its matching error and nothing is
        // uploaded.
        if (status === ImageUtils.ImageStatus.VALID_IMAGE) {
            getViewModel().sendImageMessage(uri) {
                scheduleHistoryScroll()
            }
        } else {
            val errorMessage = ImageUtils.getImageErrorMessage(this, status)
            showError(errorMessage)
        }
    }

    override fun onLogout() {
        analytics.trackEvent(Events.chatFailed())
        // finish() only schedules teardown, so leaveChatRoom still runs on this instance.
        finish()
        leaveChatRoom()
    }

    override fun onMessageCreated(clientId: Int, mid: String) {
        getViewModel().onMessageCreated(clientId, mid)
    }

    override fun onMessageDelivered(mid: String) {
        getViewModel().updateDeliveredMessageStatus(mid)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getSelector()
        handleIntent(intent)
    }

    override fun onOfflineSessionEnded() {
        layoutChatInput.setHint(R.string.hint_edit_message)
        layoutChatInput.endOfflineSession()

        // Products are hidden only for experts, and only outside an active chat.
        if (chatState !== ChatState.ACTIVE) {
            if (userRole === UserRole.EXPERT) {
                layoutProducts.setVisibility(View.GONE)
            }
        }
    }

    override fun onOfflineSessionStarted(ticketId: Long) {
        layoutChatInput.setMessageInputEnabled(true)
        layoutChatInput.setShouldShowProducts(false)
        layoutChatInput.setVisibility(View.VISIBLE)
        layoutChatInput.startOfflineSession(ticketId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves like the back button.
        return if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPriceSelected(price: String, checkPosition: Int) {
        layoutProducts.setNewPrice(price, checkPosition)
    }
}
