/*
 * Runs the chat screen between a user and an expert. It shows the message history in a paginated
 * list, drives a live chat from idle through connecting to active and back, and around that it
 * manages coupons, tips, reviews, service products, photos and voice messages. Socket callbacks
 * reach it as a ChatEventsListener, set in onCreate. Most callbacks become view changes plus calls
 * on the view model, and outgoing actions go through SocketService.sendEvent. chatState and the
 * visibility of the connecting holder, the review panel and the tips panel decide when the
 * call/chat buttons and the coupon strip may appear. EventBus and socket registration are tied to
 * onCreate and onDestroy. Pagination, the verification receiver and voice-record pausing are tied
 * to onStart and onStop.
 */
package com.pellatro.ui.chats.chat_details

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NavUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInResult
import com.base.UiStates
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.core.socket.SocketCore
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.AfterChatMessage
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.core.socket.model.MessageType
import com.pellatro.core.socket.model.PrivateMessage
import com.pellatro.core.socket.model.ServiceProduct
import com.pellatro.core.socket.model.UserRole
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.fragment.ChatBottomSheet
import com.pellatro.fragment.ConnectingFragment
import com.pellatro.fragment.ExpertBusyFragment
import com.pellatro.fragment.PrivateMessagesFragment
import com.pellatro.fragment.ReviewDialog
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.audio.AudioResponse
import com.pellatro.model.history.ChatButtonTag
import com.pellatro.payments.PaymentManager
import com.pellatro.payments.amountOf
import com.pellatro.payments.complete.PaymentCompleteHandler
import com.pellatro.payments.complete.PaymentCompleteVM
import com.pellatro.payments.launcher.ActivityPaymentFlowLauncher
import com.pellatro.presentation.balance.AddBalanceContract
import com.pellatro.presentation.balance.TipsContract
import com.pellatro.presentation.balance.TipsPresenter
import com.pellatro.presentation.balance.TopUpLimitContract
import com.pellatro.presentation.balance.TopUpLimitPresenter
import com.pellatro.ui.audiorecord.AUDIO_PERMISSION_REQUEST_CODE
import com.pellatro.ui.audiorecord.VoiceRecordButtonEvent
import com.pellatro.ui.audiorecord.VoiceRecordFragment
import com.pellatro.ui.audiorecord.audioPermissionsResponse
import com.pellatro.ui.audiorecord.requireAudioPermissions
import com.pellatro.ui.authorization.autologin.SplashActivity
import com.pellatro.ui.balance.AddFoundsActivity
import com.pellatro.ui.balance.BalanceScreenMode
import com.pellatro.ui.base.lists.ChatDividerItemDecoration
import com.pellatro.ui.base.lists.pagination.ReversedPaginationHelper
import com.pellatro.ui.call.ProgressDialogActivity
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.SwipeReplyCallback
import com.pellatro.ui.coupon.details.CouponDetailsActivity
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.ui.dashboard.prices.PriceBottomDialogFragment
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.ui.phone.PhoneActivity
import com.pellatro.ui.photo.SendPhotoActivity
import com.pellatro.util.ExpandCollapseAnimation
import com.pellatro.util.FixedLinearLayoutManager
import com.pellatro.util.ImageUtils
import com.pellatro.util.NotificationHelper
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper
import com.pellatro.util.events.BalanceEvent
import com.pellatro.util.events.ChatEndedEvent
import com.pellatro.util.events.CouponRedeemEvent
import com.pellatro.util.events.OnPurchaseSuccessfulEvent
import com.pellatro.util.events.chat.ChatButtonEnableEvent
import com.pellatro.util.events.chat.ChatCouponClickEvent
import com.pellatro.util.events.chat.ChatEnterRoomEvent
import com.pellatro.util.events.chat.CloseConnectionScreenEvent
import com.pellatro.util.extentions.bindView
import com.pellatro.util.resources.DateFormatter
import com.pellatro.views.CallChatButtons
import com.pellatro.views.CouponFeedView
import com.pellatro.views.ExpertsListButton
import com.pellatro.views.chats.AfterChatMessagesView
import com.pellatro.views.chats.ChatFastScrollView
import com.pellatro.views.chats.ChatInputReplyView
import com.pellatro.views.chats.ChatInputView
import com.pellatro.views.chats.ChatProfileInfoView
import com.pellatro.views.chats.GalleryView
import com.pellatro.views.chats.HidingCouponsLayout
import com.pellatro.views.chats.ReviewContainerView
import com.pellatro.views.chats.ServiceProductsView
import com.pellatro.views.chats.TipsContainerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Chat screen that implements the listener and contract interfaces of its fragments, views and
 * presenters, so the activity itself is passed as the callback to each of them.
 *
 * Shared by users and experts; userRole gates the balance, top-up and verification behaviour.
 */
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

    /**
     * Goes from IDLE to CONNECTING to ACTIVE. Cancel and decline return to IDLE. chatState starts
     * as null, so checks against a state never match before the first transition. endChat sets
     * IDLE and activateChat sets ACTIVE.
     */
    enum class ChatState {
        IDLE,
        CONNECTING,
        ACTIVE
    }

    /**
     * Each helper takes the activity, or a context, as a parameter instead of capturing it. The
     * click and tick listeners set up on the instance call these helpers.
     */
    companion object {
        private val TAG = ChatHistoryActivity::class.java.simpleName
        var compositeDisposables = CompositeDisposable()

        /**
         * This lives in the companion object, so every instance of the activity shares one
         * CompositeDisposable for as long as the class is loaded, and clear() in any instance's
         * onDestroy disposes subscriptions added by all of them.
         */
        private var disposables = CompositeDisposable()

        /**
         * Opens the chat with this opponent (the legacy history list starts it this way).
         */
        @JvmStatic
        fun start(context: Context, userId: Long, opponentName: String?) {
            ChatHistoryIntentFabric.start(context, null, userId, opponentName)
        }
        /**
         * An empty adapter is skipped because the target would be position -1. With 12 items the
         * list smooth-scrolls to position 11.
         */
        private fun scrollToLastMessage(activity: ChatHistoryActivity) {
            if (activity.chatHistoryAdapter.itemCount > 0) {
                activity.recyclerViewHistory.smoothScrollToPosition(activity.chatHistoryAdapter.itemCount - 1)
            }
        }

        /**
         * onChatButtonEvent puts the action and params in the tag. The params are copied into a
         * new HashMap, which is empty when they were null, before the custom event is sent. The
         * button is hidden whether or not a tag was present.
         */
        private fun onSocketButtonClicked(activity: ChatHistoryActivity, v: View?) {
            if (activity.buttonShownFromSocket.tag != null) {
                val tag = activity.buttonShownFromSocket.tag as ChatButtonTag
                val params = if (tag.params == null) HashMap<String, Any>()
                else HashMap(tag.params)
                SocketService.getInstance().sendCustomEvent(tag.action, params)
            }
            activity.buttonShownFromSocket.visibility = View.GONE
        }

        /**
         * The go-down button jumps to the newest message and hides itself, which also resets the
         * unread badge count.
         */
        private fun onGoDownClicked(activity: ChatHistoryActivity, v: View?) {
            activity.scheduleHistoryScroll()
            activity.hideGoDownButton()
        }

        private fun onTipSelected(activity: ChatHistoryActivity, amount: Int) {
            activity.onTipsAmountSelected(amount)
        }

        private fun hideReportOnClick(activity: ChatHistoryActivity, v: View?) {
            activity.layoutReport.visibility = View.GONE
        }

        /**
         * Confirms the report the server offered for this room, then hides the report panel.
         */
        private fun onReportClicked(activity: ChatHistoryActivity, v: View?) {
            SocketService.getInstance().sendEvent(SocketAction.CHAT_UNDERAGE_REPORT, activity.viewModel.roomId)
            activity.layoutReport.visibility = View.GONE
        }

        /**
         * Opens the phone entry screen with two empty strings; showVerifyAlert wires this to its
         * verify button.
         */
        private fun openPhoneOnClick(context: Context, v: View?) {
            context.startActivity(PhoneActivity.getStartIntent(context, "", ""))
        }

        private fun updateChronometer(activity: ChatHistoryActivity, chronometer: Chronometer) {
            activity.updateChronometer(chronometer)
        }
    }

    val layoutUserInfo: ChatProfileInfoView by bindView(R.id.layout_user_info)
    val recyclerViewHistory: RecyclerView by bindView(R.id.recycler_view_history)
    val layoutChatInput: ChatInputView by bindView(R.id.layout_chat_input)
    val inputReplyView: ChatInputReplyView by bindView(R.id.inputReplyView)
    val chronometerChat: Chronometer by bindView(R.id.chronometer)
    val textReconnecting: TextView by bindView(R.id.text_reconnecting)
    val layoutProducts: ServiceProductsView by bindView(R.id.layout_products)
    val buttonGoDown: ChatFastScrollView by bindView(R.id.button_go_down)
    /**
     * Its tag carries a ChatButtonTag from onChatButtonEvent to onSocketButtonClicked.
     */
    val buttonShownFromSocket: Button by bindView(R.id.button_show_from_socket)
    /**
     * Its visibility also serves as the "still connecting" test in onConnectingTimeout,
     * onBackPressed and onExpertUpdated.
     */
    val holderConnecting: View by bindView(R.id.holder_fragment_connecting)
    val couponFeedView: CouponFeedView by bindView(R.id.coupon_feed_view)
    val buttonInfo: View by bindView(R.id.button_info)
    val tipsContainerView: TipsContainerView by bindView(R.id.tips_container_view)
    val galleryView: GalleryView by bindView(R.id.gallery_view)
    val textStatus: TextView by bindView(R.id.text_status)
    val buttonPrivate: ExpertsListButton by bindView(R.id.button_private)
    /**
     * Shown and hidden through setCouponContentVisible, mostly together with callChatButtons.
     */
    val scrollableCouponContent: HidingCouponsLayout by bindView(R.id.scrollable_coupon_content)
    val progressBar: ProgressBar by bindView(R.id.progress)
    val layoutReport: LinearLayout by bindView(R.id.layout_report_chat)
    val textViewReportMessage: TextView by bindView(R.id.layout_report_message_chat)
    val textViewReport: TextView by bindView(R.id.textViewReportChat)
    val textViewCancelReport: TextView by bindView(R.id.textViewCancelReportChat)
    val layoutEndChat: LinearLayout by bindView(R.id.pause_view)
    val layoutVerificationWarning: LinearLayout by bindView(R.id.layout_no_phone)
    val buttonStartVerify: Button by bindView(R.id.start_verify_button)
    val textEnterNumber: TextView by bindView(R.id.tv_enter_number)
    val darkPictureImage: ImageView by bindView(R.id.iv_dark_picture)
    val callChatButtons: CallChatButtons by bindView(R.id.call_chat_buttons)
    val reviewContainerView: ReviewContainerView by bindView(R.id.review_container_view)
    val fragmentVoiceRecord: FragmentContainerView by bindView(R.id.fragment_voice_record)

    /**
     * The tips presenter is created on first access, then reused.
     */
    private val tipsPresenter: TipsContract.Presenter by lazy { TipsPresenterProvider() }
    /**
     * Empty when the launching intent has no click source. sessionTag returns this value for
     * analytics and for the payment and connection screens.
     */
    private val clickSource: String by lazy {
        intent.getStringExtra("extras.add.balance.EXTRA_CLICK_SOURCE") ?: ""
    }
    /**
     * Screen name from the launching intent, empty when absent. fragmentTag returns it for
     * chat-start and socket analytics.
     */
    private val balanceLazy : String by lazy {
        intent.getStringExtra("extras.add.balance.EXTRA_SCREEN") ?: ""
    }
    /**
     * Created on first access, which is the attachView call in onCreate. It is detached in
     * onDestroy.
     */
    private val chatHistoryPresenter by lazy {
        ChatHistoryPresenter(
            ChatHistoryActivity::class.java,
            player,
            purchaseAnalyticsHelper,
            sessionTag
        )
    }
    /**
     * onCreate attaches a view to it only for users. onBuyProductClicked calls checkTopUpLimit on
     * it.
     */
    private val topUpLimitPresenter: TopUpLimitContract.Presenter by lazy { TopUpLimitPresenterProvider() }
    /**
     * The click listener gets the activity, so item clicks on messages come back to this screen.
     */
    val chatHistoryAdapter: ChatHistoryAdapter by lazy {
        ChatHistoryAdapter(
            ChatHistoryAdapterClickListener(
                this
            )
        )
    }
    val adapter: ChatHistoryAdapter
        get() = chatHistoryAdapter

    /**
     * Attached to the list in setupRecyclerView. Swipe-to-reply is switched on by onAllInRoom and
     * off by endChat, so it works only during a live chat.
     */
    private val swipeReplyCallback: SwipeReplyCallback by lazy {
        SwipeReplyCallback(resources, SwipeReplyCallbackListener(this))
    }

    /**
     * Bound to the main looper, so posted runnables run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A separate main-thread handler holds only busyCheckRunnable, so onDestroy can remove it
     * apart from connectingTimeoutRunnable.
     */
    private val busyHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by onChatButtonEvent after the socket-given delay. onExpertBusyTimeout also ends in
     * onConnectingTimeout.
     */
    private val connectingTimeoutRunnable = Runnable { onConnectingTimeout() }
    private val busyCheckRunnable = Runnable { onExpertBusyTimeout() }
    /**
     * Socket connection flag. onCreate reads it from SocketService, onChatConnected sets it and
     * onChatDisconnected clears it. showCloseChatDialog finishes the screen itself only while it
     * is false.
     */
    private var connected = false
    /**
     * Keeps showConnecting from posting a second busy check while one is pending.
     * onExpertBusyTimeout clears it.
     */
    private var connectingTimeoutScheduled = false

    internal var isReviewContainer = false

    /**
     * Used only by updateChronometer, which formats the elapsed milliseconds as a Date with the
     * mm:ss pattern.
     */
    private val timeFormat =
        DateFormatter.getSimpleDateFormatUTC("mm:ss", Locale.getDefault())

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var analyticsV2: AnalyticsV2

    /**
     * onStart registers it and onStop unregisters it, for users only. The show action displays the
     * verification panel. The hide action does nothing here.
     */
    private val verificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.pellatro.action.ACTION_SHOW_VERIFICATION_ALERT" == intent.action) {
                showVerifyAlert(context)
            } else if ("com.pellatro.action.ACTION_HIDE_VERIFICATION_ALERT" == intent.action) {
                /* Nothing */
            }
        }
    }

    /**
     * Null until onCreate reads it from preferences. Every role check compares it with USER or
     * EXPERT, so a null role takes neither branch.
     */
    var userRole: UserRole? = null

    /**
     * Notification sound for the ongoing chat notification. onCreate builds it as an
     * android.resource URI for this package.
     */
    private var mediaUri: Uri? = null

    @Inject
    lateinit var chatHistoryVM: ChatHistoryVM
    override fun getVM(): ChatHistoryVM {
        return chatHistoryVM
    }

    /**
     * Filled from EXTRA_SUGGESTED_MESSAGE. setupChatInputViews shows it once as a suggestion and
     * then sets it to an empty string, so a later setup shows the plain hint.
     */
    private var suggestedMessage: String? = null
    /**
     * Fixed brand value sent with the login, logout, typing and enter-room socket events.
     */
    private val appBrand = AppBrand.TOUCH

    /**
     * Null until a state is first set. It is checked only by equality, so null behaves like "not
     * ACTIVE".
     */
    var chatState: ChatState? = null
        private set

    @Inject
    lateinit var eventBus: EventBus

    private var lastActivityTime: Long = 0
    /**
     * Holds the hello message from onChatRoomEntered. When an expert's chat reaches onAllInRoom, a
     * non-empty value is sent as a text message.
     */
    private var chatRoomId: String? = null
    /**
     * amount and productId hold the pending purchase used by onSuccess.
     */
    private var amount = 0f
    private var productId = 0
    /**
     * Raised by handleIncomingMessage when a message arrives out of view, and reset to 0 by
     * hideGoDownButton.
     */
    private var unreadCount = 0
    private var pendingAmount = 0f
    private var pendingCount = 0
    private var selectedPosition = 0

    /**
     * Built by showChatNotification. updateNotification posts only while it is non-null.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Time already elapsed when the socket dropped. onChatConnected uses it to restart the
     * chronometer, and onAllInRoom resets it to 0.
     */
    private var chatElapsedTime: Long = 0

    /**
     * Output location for the camera photo. onSaveInstanceState keeps it, so a result that arrives
     * after the activity is recreated still finds the file.
     */
    private var cameraImageUri: Uri? = null

    /**
     * Last expert data received. refreshCallChatButtons and startChatOrCall read it, and
     * onSaveInstanceState serializes it.
     */
    private var expert: Expert? = null

    private var pendingStatus = 0

    @Inject
    lateinit var paymentCompleteHandler: PaymentCompleteHandler

    @Inject
    lateinit var paymentFlowLauncher: ActivityPaymentFlowLauncher

    @Inject
    lateinit var paymentManager: PaymentManager

    @Inject
    lateinit var player: RecordingPlayer

    @Inject
    lateinit var purchaseAnalyticsHelper: PurchaseAnalyticsHelper

    /**
     * Type of the last call/chat button pressed. The coupon fragment result reuses it to start
     * that same kind of session.
     */
    private var chatType: ChatType? = null

    @Inject
    lateinit var socketAnalyticsEventsHelper: SocketAnalyticsEventsHelper

    @Inject
    lateinit var starterHandler: ChatStartedHandler

    @Inject
    lateinit var superPropertiesHelper: SuperPropertiesHelper

    /**
     * Built once by showPopup and reused for every later popup.
     */
    private var alertDialog: AlertDialog? = null

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * setupRecyclerView sets this. onStart and onStop use it, so setupRecyclerView must have run
     * before the first onStart.
     */
    lateinit var paginationHelper: ReversedPaginationHelper

    /**
     * onSuccess sets this when a product payment starts. After a successful result,
     * handlePaymentResult clears it and runs onPaymentSuccess once. An error result only clears
     * it.
     */
    var historyLoaded = false
    /**
     * startPayment sets this when a tip has to be paid through the payment flow. After a
     * successful result, handlePaymentResult clears it and sends the tip again with the paid
     * amount.
     */
    var isScrolledToEnd = false

    override val layoutResId: Int
        get() = R.layout.activity_chat_history

    override fun isFullscreen(): Boolean {
        return true
    }

    /**
     * The busy check fires 60 s after connecting started. An advisor who has still not picked up
     * by then is treated like a connecting timeout.
     */
    private fun onExpertBusyTimeout() {
        connectingTimeoutScheduled = false
        if (chatState == ChatState.CONNECTING) {
            onConnectingTimeout()
        }
    }

    private fun onDialogDismiss(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
    /**
     * Example: with 20 items and position 18 last visible, diff is 1 and the list follows the new
     * message. With position 10 last visible, diff is 9, so unreadCount grows and shows on the
     * go-down badge instead.
     */
    private fun handleIncomingMessage() {
        if (recyclerViewHistory.layoutManager != null) {
            val layoutManager = recyclerViewHistory.layoutManager as LinearLayoutManager?
            val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: 0

            val diff: Int = chatHistoryAdapter.itemCount - 1 - lastVisible
            if (diff <= 2) {
                scheduleHistoryScroll()
            } else {
                unreadCount++
                buttonGoDown.setBadgeText(unreadCount.toString())
            }
        }
    }

    /**
     * Skips the range when the first position is NO_POSITION, because nothing is laid out, or when
     * the last index lies past the adapter's end.
     */
    private fun markMessageRangeRead(startPosition: Int, endPosition: Int) {
        if (startPosition != RecyclerView.NO_POSITION && endPosition < chatHistoryAdapter.itemCount) {
            viewModel.readMessage(startPosition, endPosition)
        }
    }

    /**
     * Minutes are rounded up: 61,000 ms gives ceil(1.0167) = 2, and 0 ms gives 0.
     */
    private fun trackChatEnd(elapsedMillis: Long) {
        val minutes = Math.ceil(elapsedMillis.toDouble() / 60000.0).toInt()
        val chatEndEvent = Events.createEvent("Chat", "ChatEnd", minutes.toString())
        analytics.trackEvent(chatEndEvent)

    }

    private fun hideAfterChatMessages() {
        findViewById<View>(R.id.view_after_chat_messages).visibility = View.GONE
    }

    /**
     * Experts are not tracked. A missing opponent id is sent as 0.
     */
    private fun sendChatEventAnalytics(status: String) {
        if (userRole == UserRole.EXPERT) {
            return
        }
        analyticsV2.trackEvent(
            EventsV2.trackChatStarted(fragmentTag, sessionTag, viewModel.opponentId ?: 0L, status)
        )
    }

    /**
     * Both steps are needed. One hides the in-screen connecting holder. The other sends a local
     * broadcast so that ProgressDialogActivity closes as well.
     */
    private fun closeProgressDialog() {
        holderConnecting.visibility = View.GONE
        val intent = Intent(this, ProgressDialogActivity::class.java)
        intent.action = "intent.progress.close"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Asks the server for the current function actions. Many paths call this to refresh the idle
     * screen after a state change.
     */
    private fun requestFuncActions() {
        val socketService: SocketService = SocketService.getInstance()
        socketService.sendEvent(SocketAction.FUNC_ACTIONS)
    }

    private fun hideCouponFeed() {
        couponFeedView.visibility = View.GONE
    }

    /**
     * The callback is empty, so sending text does not scroll. A product send at
     * sendProductMessage does.
     */
    private fun sendTextMessage(message: String?) {
        viewModel.sendTextMessage(message) { }
    }

    private fun hideExperts() {
        findViewById<View>(R.id.holder_fragment_experts).visibility = View.GONE
    }

    private fun sendProductMessage(product: ServiceProduct) {
        viewModel.sendProductMessage(product) { scheduleHistoryScroll() }
    }

    private fun hideGallery() {
        layoutChatInput.setGallerySelected(false)
        galleryView.visibility = View.GONE
    }

    /**
     * The trial-reading event fires only for a user who has neither chatted or called before nor
     * made a purchase. endChat sets the first flag. The start-reading event is tracked for every
     * role, a null role included.
     */
    private fun trackChatStart() {
        if (userRole === UserRole.USER) {
            val chatPayloadLog = Events.createEvent(
                "Chat",
                "start",
                SharedPreferenceHelper.getUserName(applicationContext)
            )
            analytics.trackEvent(chatPayloadLog)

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

        Analytics.getInstance().trackEvent(Events.startReading())
    }

    private fun hidePrivateMessages() {
        findViewById<View>(R.id.holder_private_messages).visibility = View.GONE
    }

    /**
     * Copies the expert with private messages forced off and passes it, together with the coupon
     * now shown, so button prices follow the visible coupon. A null expert throws at the first !!,
     * the exception is caught, and the buttons are left as they were.
     */
    private fun refreshCallChatButtons() {
        try {
            val currentCouponEntity = couponFeedView.getCurrentCouponEntity()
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

    /**
     * Scrolls to the newest message, because the list gains the height the panel freed.
     */
    private fun hideReviewContainer() {
        reviewContainerView.visibility = View.GONE
        scheduleHistoryScroll()
    }

    private fun hideTipsContainer() {
        findViewById<View>(R.id.tips_container_view).visibility = View.GONE
    }

    /**
     * Buttons are refreshed before the status check, so a null status still updates them. Statuses
     * 1 and 2 (free and busy in setStatusText) close the private-messages panel. Buttons and
     * coupons return only when no private messages, active chat, tips, review or connecting holder
     * is taking that space.
     */
    internal fun onExpertUpdated(expert: Expert) {
        this.expert = expert
        callChatButtons.triggerLogicButtonSetup(expert, couponFeedView.getCurrentCouponEntity())
        if (expert.status == null) return
        if (expert.status == 1 || expert.status == 2) {
            hidePrivateMessages()
        }
        if (findViewById<View>(R.id.holder_private_messages).visibility != View.VISIBLE && chatState != ChatState.ACTIVE && !isTipsVisible() && !isReviewContainerVisible && holderConnecting.visibility != View.VISIBLE) {
            callChatButtons.visibility = View.VISIBLE
            setCouponContentVisible(true)
        }
    }

    /**
     * Logs out of the current chat id and detaches this activity from SocketCore, so later chat
     * events no longer reach it.
     */
    private fun leaveChatRoom() {
        val socketService: SocketService = SocketService.getInstance()
        socketService.sendEvent(SocketAction.CHAT_LOGOUT, appBrand, viewModel.chatId )
        val socketCore: SocketCore = SocketCore.getInstance()
        socketCore.setChatEventsListener(null)
    }

    /**
     * onAllInRoom calls this when both sides are in the room. It swaps the call buttons and
     * coupons for the input and routes the input's callbacks to socket events and local panels.
     * Experts also see the chronometer.
     */
    internal fun setupChatInputViews() {
        if (userRole === UserRole.EXPERT) {
            chronometerChat.visibility = View.VISIBLE
        }
        callChatButtons.visibility = View.GONE
        setCouponContentVisible(false)
        layoutChatInput.setListener(object : ChatInputView.ChatInputListener {
            override fun onMessageInputClicked() {
                galleryView.visibility = View.GONE
                layoutChatInput.setGallerySelected(false)
                layoutUserInfo.visibility = View.GONE
                hideProducts()
            }

            // Each text change sends a WRITE_STATUS event.
            override fun onTextChanged() {
                val socketService: SocketService = SocketService.getInstance()
                socketService.sendEvent(SocketAction.WRITE_STATUS, appBrand)
            }

            override fun onMessageSent(message: String) {
                sendTextMessage(message)
            }

            override fun onProductsButtonClicked() {
                viewModel.onReplyCanceled()
                toggleProducts()
            }

            override fun onGalleryClick() {
                toggleGallery()
            }

            // Below Android Q the camera path needs WRITE_EXTERNAL_STORAGE. The request uses code
            // 12, and onRequestPermissionsResult opens the camera when it is granted. On Q and
            // above the camera opens directly.
            override fun onCameraClick() {
                viewModel.onReplyCanceled()
                layoutProducts.visibility = View.GONE
                galleryView.visibility = View.GONE
                layoutChatInput.setGallerySelected(false)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                        ContextCompat.checkSelfPermission(this@ChatHistoryActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@ChatHistoryActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            12)
                } else {
                    try {
                        openCamera()
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

            // The keyboard is hidden first. When permission has to be requested, the answer comes
            // back in onRequestPermissionsResult under AUDIO_PERMISSION_REQUEST_CODE, which shows
            // the recorder only when granted.
            override fun onAudioRecordClick() {
                hideKeyboard()
                this@ChatHistoryActivity.requireAudioPermissions(ShowInputAction(this@ChatHistoryActivity))
            }

            // Acts only for an expert outside a live chat: the input, gallery and ongoing
            // notification go away and idle actions are requested again.
            override fun onOfflineSessionEnded() {
                if (userRole === UserRole.EXPERT && chatState !== ChatState.ACTIVE) {
                    hideKeyboard()
                    layoutChatInput.visibility = View.GONE
                    hideGallery()
                    dismissNotification()
                    requestFuncActions()
                }
            }

            // Reports the current room with CHAT_UNDERAGE_CONFIRM. The separate panel from
            // showReportView sends CHAT_UNDERAGE_REPORT instead.
            override fun onReportClick() {
                viewModel.onReplyCanceled()
                val socketService: SocketService = SocketService.getInstance()
                socketService.sendEvent(SocketAction.CHAT_UNDERAGE_CONFIRM, viewModel.roomId)
            }
        })
        layoutChatInput.visibility = View.VISIBLE
        layoutChatInput.setup()
        if (TextUtils.isEmpty(suggestedMessage)) {
            layoutChatInput.setHint(R.string.hint_edit_message)
        } else {
            layoutChatInput.setSuggestion(suggestedMessage)
            suggestedMessage = ""
        }
    }

    private fun setSwipeEnabled(isSwipeEnabled: Boolean) {
        swipeReplyCallback.setIsSwipeEnabled(isSwipeEnabled)
    }

    private fun setupGoDownButton() {
        buttonGoDown.setClickListener { view -> onGoDownClicked(this, view) }

    }


    /**
     * duration is in milliseconds. Returns the screen to idle: up navigation comes back, the
     * chronometer stops, and the input, report panel and gallery close. For users, buttons and
     * coupons return only when no review will follow and no review or tips panel is showing.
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
        // Only closes the gallery. It does not navigate.
        onButtonBackClicked()
        dismissNotification()
        // IDLE must be set before setChatState, so the view model receives the ended state.
        chatState = ChatState.IDLE
        viewModel.setChatState(chatState)
        // For users, the end is tracked in minutes and the chat-occurred flag is stored, which
        // stops later trial-reading events. A review is offered only when reviewAllowed, which
        // onChatEnded fills with expertEnded.
        if (userRole == UserRole.USER) {
            trackChatEnd(duration)
            SharedPreferenceHelper.setChatCallOccured(ZodiacApplication.get(), true)
            EventBus.getDefault().post(ChatEndedEvent())
            if (reviewAllowed) {
                showReviewContainer(duration, "chat", viewModel.roomId)
            }
            syncUserInfo()
        }
        // Recording is paused and swipe-to-reply switched off, since neither applies outside a
        // live chat.
        setVoiceRecordPaused(true)
        setSwipeEnabled(false)
    }

    /**
     * Hides up/home navigation, so an active chat can only be left through the end-chat button and
     * its confirmation dialog. A chat that was not active yet is tracked as started.
     */
    private fun activateChat(status: Int) {
        // The check runs before ACTIVE is assigned, so repeated activation tracks the start only
        // once.
        if (chatState != ChatState.ACTIVE) {
            trackChatStart()
        }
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
        // Tells the server the room was entered, passing the status that was received.
        SocketService.getInstance().sendEvent(SocketAction.ENTER_ROOM, appBrand, status)
    }

    private fun setupGalleryCallback() {
        galleryView.callback = this
    }

    /**
     * Each tap toggles the profile panel between visible and gone.
     */
    private fun setupButtonInfoClick() {
        buttonInfo.setOnClickListener { v ->
            val visibility = layoutUserInfo.visibility
            layoutUserInfo.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    private fun syncUserInfo() {
        SocketService.getInstance().sendEvent(SocketAction.SYNC_USER_INFO)
    }

    /**
     * Only experts get the product panel. For users the list is ignored, and a null list counts as
     * empty.
     */
    private fun setupProducts(productList: List<ServiceProduct>?) {
        if (userRole === UserRole.EXPERT) {
            layoutChatInput.setShouldShowProducts(true)
            layoutProducts.setListener(object : ServiceProductsView.ServiceProductsListener {
                override fun onSendClicked(serviceProduct: ServiceProduct) {
                    hideKeyboard()
                    sendProductMessage(serviceProduct)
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
            layoutProducts.setProducts(productList.orEmpty())
        }
    }

    /**
     * Does nothing when the container holds no VoiceRecordFragment. Showing closes the gallery,
     * keyboard and any playing audio, then records for the current room and reply target, which is
     * null when not replying. Hiding deletes the recorded file and asks for the soft keyboard.
     */
    internal fun setVoiceRecordVisible(show: Boolean) {
        if (voiceRecordFragment == null) {
            return
        }
        fragmentVoiceRecord.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            hideGallery()
            hideKeyboard()
            viewModel.stopChatAudioMessagePlaying()
            voiceRecordFragment!!.startRecord(
                viewModel.roomId,
                viewModel.replyModeState.value?.id
            )
        } else {
            voiceRecordFragment!!.deleteRecordedFile()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    private val sessionTag: String
        private get() = clickSource

    /**
     * Confirming sends CLOSE_OFFLINE_CHAT for an open offline session and SAVE_CHAT otherwise.
     * While connected, the screen stays open for the server's end-of-chat callback. When
     * disconnected, it finishes and leaves the room at once.
     */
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
            if (layoutChatInput.isOfflineSessionStarted) {
                SocketService.getInstance().sendEvent(SocketAction.CLOSE_OFFLINE_CHAT)
            } else {
                SocketService.getInstance().sendEvent(SocketAction.SAVE_CHAT)
            }
            if (!connected) {
                finish()
                leaveChatRoom()
            }
        }
        btnCancel.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
        // On layouts not locked to portrait, the dialog takes a fixed width from resources.
        if (!resources.getBoolean(R.bool.portrait_only)) {
            val widthOfPopUp = resources.getDimension(R.dimen.chat_popup_width).toInt()
            alertDialog.window!!.setLayout(widthOfPopUp, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * 0 when the coupon feed shows no coupon. onChatRoomEntered then falls back to the intent's
     * coupon id.
     */
    private val currentCouponId: Int get() {
        val couponEntity = couponFeedView.currentCouponEntity
        return couponEntity?.id ?: 0
    }

    /**
     * needAutoScroll receives this value before a new message or typing row is added.
     */
    private val lastVisibleItemPosition: Int
        private get() {
            val layoutManager = recyclerViewHistory.layoutManager as LinearLayoutManager
            return layoutManager.findLastVisibleItemPosition()
        }
    /**
     * The 60 s busy check is posted only when none is pending. The fragment swap is skipped while
     * the activity is finishing or its fragment manager is destroyed. State loss is allowed, so a
     * swap after onSaveInstanceState still goes through.
     */
    private fun showConnecting(name: String?) {
        holderConnecting.visibility = View.VISIBLE
        if (!connectingTimeoutScheduled) {
            connectingTimeoutScheduled = true
            busyHandler.postDelayed(busyCheckRunnable, 60000L)
        }
        callChatButtons.visibility = View.GONE
        setCouponContentVisible(false)
        // Enables the chat button again, which applyChatType may have disabled.
        callChatButtons.findViewById<View>(R.id.button_chat).isEnabled = true
        layoutUserInfo.visibility = View.VISIBLE
        val connectingFragment = ConnectingFragment.newInstance(name, pendingStatus)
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
        private get() = balanceLazy

    internal fun setStatusText(status: Int) {
        var status = status
        // While a chat is connecting or active, a busy expert is shown as free
        if ((chatState == ChatState.ACTIVE || chatState == ChatState.CONNECTING) && status == 2) {
            status = 1
        }
        // Unknown codes fall back to free, so a status of 0 or 5 shows R.string.free.
        var stringRes: Int
        when (status) {
            1 -> stringRes = R.string.free
            2 -> stringRes = R.string.busy
            3 -> stringRes = R.string.offline
            else -> stringRes = R.string.free
        }
        textStatus.text = getString(stringRes)
        textStatus.visibility = View.VISIBLE
    }

    /**
     * The badge shows the current count, which may be 0, and the button becomes visible.
     */
    private fun showGoDownBadge() {
        buttonGoDown.setBadgeText(unreadCount.toString())
        buttonGoDown.visibility = View.VISIBLE
    }

    private fun setCouponContentVisible(visible: Boolean) {
        scrollableCouponContent.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only a live chat offers options. Reply opens the input, scrolls to the end and puts the view
     * model into reply mode for this message id.
     */
    internal fun showMessageOptions(anchor: View, messageId: Int) {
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

    /**
     * Looked up on each access. It is null unless the container holds a VoiceRecordFragment.
     */
    private val voiceRecordFragment: VoiceRecordFragment?
        private get() {
            val fragment = fragmentVoiceRecord.getFragment<Fragment>()
            return if (fragment is VoiceRecordFragment) fragment else null
        }

    /**
     * onNewIntent and ChatEnterRoomEvent call this. A non-zero user id switches conversations: the
     * view model gets the new opponent, the list is cleared, and the old chat id logs out before
     * the new opponent logs in.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        starterHandler.checkIntent(intent, this)
        viewModel.setOpponentName(intent.getStringExtra("EXTRA_OPPONENT_NAME"))
        val userId = intent.getLongExtra("EXTRA_USER_ID", 0)
        if (intent.hasExtra("EXTRA_USER_ID") && userId != 0L) {
            viewModel.setOpponentId(userId)
            viewModel.initLoadOpponentDetails()

            // Clearing data before loading new one
            chatHistoryAdapter.submitList(null)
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
        viewModel.handleAfterMandatorySignIn(intent)
    }


    /**
     * A success runs the step for each pending flag. A pending tip is sent again with
     * paymentManager's current amount divided by 100, so 500 becomes 5.0. A pending product runs
     * onPaymentSuccess. Each flag is cleared inside its coroutine, so its step runs once. An error
     * clears both flags.
     */
    fun handlePaymentResult(states: UiStates<PaymentCompleteVM>) {

        when (states) {
            is UiStates.Error -> {
                isScrolledToEnd = false
                historyLoaded = false
            }

            is UiStates.Success -> {
                paymentCompleteHandler.handle()
                if (isScrolledToEnd) {
                    lifecycleScope.launch {
                        isScrolledToEnd = false
                        tipsPresenter.addTips(
                            paymentManager.currentAmount?.amount?.div(100f)?.toFloat() ?: 0f,
                            viewModel.opponentId ?: 0
                        )
                    }
                }
                if (historyLoaded) {
                    lifecycleScope.launch {
                        historyLoaded = false
                        onPaymentSuccess()
                    }
                }
                paymentCompleteHandler.paymentStateManager.onResultShown()
            }

            else -> {}
        }
    }


    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }


    /**
     * Hiding the button also resets the unread count that its badge shows.
     */
    private fun hideGoDownButton() {
        buttonGoDown.visibility = View.GONE
        unreadCount = 0
    }

    private fun showReconnecting() {
        textReconnecting.text = getString(R.string.msg_reconnecting)
        textReconnecting.startAnimation(ExpandCollapseAnimation(textReconnecting, 300, 0, this))
    }


    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    fun showReplyMessage(message: HistoryMessage?) {
        inputReplyView.visibility =
            if (message != null) View.VISIBLE else View.GONE
        inputReplyView.setReplyClickListener(object : ChatInputReplyView.ReplyClickListener {
            override fun onCancelReplyClicked() {
                viewModel.onReplyCanceled()
                voiceRecordFragment?.cancelReplayAudio()
            }
        })
        message?.let { inputReplyView.setData(it) }
    }


    /**
     * The shown state is read from the view's tag when one is set. Without a tag, the requested
     * value is taken as the current one. The animation runs only when the two match.
     */
    private fun animateReconnecting(showReconnecting: Boolean) {
        val shown = if (textReconnecting.tag != null) {
            textReconnecting.tag as Boolean
        } else showReconnecting
        if (shown == showReconnecting) {
            textReconnecting.startAnimation(
                ExpandCollapseAnimation(
                    textReconnecting, 300, 1,
                    this
                )
            )
        }
    }

    /**
     * initUI runs this before the flows are collected. The pagination helper asks the view model
     * for more messages, using the view model's page size.
     */
    private fun setupRecyclerView() {
        val recyclerView = recyclerViewHistory

        recyclerView.layoutManager = FixedLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = chatHistoryAdapter
        recyclerView.setHasFixedSize(true)
        val dividerItemDecoration =
            ChatDividerItemDecoration(
                recyclerView.context,
                ContextCompat.getDrawable(recyclerView.context, R.drawable.item_divider_4dp)
            )
        recyclerView.addItemDecoration(dividerItemDecoration)
        paginationHelper = ReversedPaginationHelper(recyclerViewHistory)
            .apply {
                setLoadMoreListener(object : ReversedPaginationHelper.ILoadMoreListener {
                    override fun loadMore() {
                        viewModel.loadMoreMessages()
                    }
                })
                paginationChunkCount = viewModel.paginationPerPage
            }
        // When the list shrinks from below while its last item is visible, the go-down button is
        // hidden. On every layout change the visible range is marked read.
        recyclerView.addOnLayoutChangeListener { _: View?, _: Int, _: Int, _: Int, bottom: Int, _: Int, _: Int, _: Int, oldBottom: Int ->
            val layoutManager = recyclerViewHistory.layoutManager as LinearLayoutManager?
            if (bottom < oldBottom && layoutManager != null
                && layoutManager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION
                && layoutManager.findLastVisibleItemPosition() == chatHistoryAdapter.itemCount - 1
            ) {
                hideGoDownButton()
            }
            layoutManager?.apply {
                markMessageRangeRead(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Once scrolling stops, visible messages are
                // marked read. The go-down button hides at the end of the list and otherwise shows
                // with the current count.
                if (newState == 0) {
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager?
                    if (layoutManager != null) {
                        markMessageRangeRead(
                            layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.findLastVisibleItemPosition()
                        )
                        if (layoutManager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION && layoutManager.findLastVisibleItemPosition() == chatHistoryAdapter.itemCount - 1) {
                            hideGoDownButton()
                        } else {
                            showGoDownBadge()
                        }
                    }
                }
            }

            // The scroll distance collapses the profile header. It also moves the coupon strip,
            // but only while the private button is hidden and coupons exist.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                layoutUserInfo.onScrolled(dy)
                if (buttonPrivate.visibility != View.VISIBLE) {
                    val coupons = couponFeedView.coupons
                    if (coupons.isNotEmpty()) {
                        scrollableCouponContent.onScrolled(dy)
                    }
                }
            }
        })
        // With a change duration of 0, status updates redraw existing rows without a crossfade.
        if (recyclerViewHistory.itemAnimator != null) {
            recyclerViewHistory.itemAnimator!!.changeDuration = 0
        }

        // Swipe-to-reply works through this touch helper. swipeReplyCallback turns it on and off.
        ItemTouchHelper(swipeReplyCallback).attachToRecyclerView(recyclerView)
    }


    /**
     * The review replaces the call buttons. showCallChatButtons brings them back after the review
     * is closed or submitted.
     */
    private fun showReviewContainer(
        duration: Long,
        type: String?,
        chatId: Long
    ) {
        reviewContainerView.setData(viewModel.opponentName, chatId, type)
        reviewContainerView.setListener(this)
        reviewContainerView.visibility = View.VISIBLE
        callChatButtons.visibility = View.GONE
    }

    private val isReviewContainerVisible: Boolean
        get() = reviewContainerView.visibility == View.VISIBLE

    /**
     * Returns early without an opponent id or name. The ongoing notification reopens the app
     * through the launcher splash with EXTRA_USER_ID. Here the builder is only stored.
     * updateNotification posts it under id 123, and dismissNotification cancels that id.
     */
    private fun showChatNotification() {
        val opponentId = viewModel.opponentId ?: return
        val opponentName = viewModel.opponentName ?: return
        notificationManager.cancel(7)
        val intent =
            Intent(this, SplashActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(
                Intent.CATEGORY_LAUNCHER
            ).putExtra("EXTRA_USER_ID", opponentId).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with the same
        // request code, so the notification opens the latest opponent.
        val pendingIntent = PendingIntent.getActivity(
            this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        // Creating a channel that already exists only updates it, so this can run on every chat
        // start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = ZodiacApplication.get().getString(R.string.chat)
            val description = "Chat notification channel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("chat", name, importance)
            channel.description = description
            notificationManager.createNotificationChannel(channel)
        }

        notificationBuilder = NotificationCompat.Builder(this, "chat")
            .setSmallIcon(NotificationHelper.getNotificationIcon())
            .setOngoing(true)
            .setContentTitle(opponentName)
            .setContentIntent(pendingIntent)
            .setSound(mediaUri)

        // The avatar is loaded synchronously, so it runs off the main thread
        Thread {
            try {
                val bitmap: Bitmap = Glide.with(this).asBitmap()
                    .load(viewModel.opponent?.avatar).submit().get()
                notificationBuilder!!.setLargeIcon(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * onCreate registers this once. If the container holds no VoiceRecordFragment at that point,
     * no observer is attached.
     */
    private fun observeVoiceRecord() {
        if (voiceRecordFragment != null) {
            // DELETE_RECORD (the file is gone) hides the recorder without deleting again, and adds
            // no message. CLOSE_RECORD_VIEW hides it and still passes on the event's payload. A
            // payload that is not an AudioResponse reaches addAudioMessage as null.
            voiceRecordFragment!!.clicks.observe(this) { event: VoiceRecordButtonEvent ->
                if (event == VoiceRecordButtonEvent.DELETE_RECORD) {
                    fragmentVoiceRecord.visibility = View.GONE
                    return@observe
                } else if (event == VoiceRecordButtonEvent.CLOSE_RECORD_VIEW) {
                    setVoiceRecordVisible(false)
                }
                val response = event.obj
                viewModel.addAudioMessage(response as? AudioResponse)
            }
        }
    }

    /**
     * When the "coupon" result carries true under the key "coupon", the chat or call type pressed
     * last starts again.
     */
    private fun registerCouponListener() {
        supportFragmentManager.setFragmentResultListener(
            "coupon",
            this
        ) { requestKey: String?, result: Bundle ->
            val isFromCall = result.getBoolean("coupon")
            if (isFromCall) {
                applyChatType(chatType)
            }
        }
    }

    /**
     * The extra is removed so that onExpertInfoReceived, which checks it again, does not start the
     * call a second time. true shows the connecting view with the coupon text. START_CALL is sent
     * in both cases.
     */
    private fun onCallStarted(intentResult: Boolean, chatMessage: String?) {
        intent.removeExtra("EXTRA_START_CALL_DATA")
        chatState = ChatState.IDLE
        if (intentResult) {
            resetAndShowText(chatMessage)
        }
        SocketService.getInstance().sendEvent(SocketAction.START_CALL)
    }

    private fun resetAndShowText(chatMessage: String?) {
        hideExperts()
        showConnecting(chatMessage)
    }

    /**
     * TEXT disables the chat button. Any other type, null included, disables the call button, yet
     * a null type still starts a text chat. ChatButtonEnableEvent or showConnecting enables the
     * buttons again.
     */
    private fun applyChatType(chatType: ChatType?) {
        val btn =
            callChatButtons.findViewById<View>(if (ChatType.TEXT === chatType) R.id.button_chat else R.id.button_call)
        btn.setEnabled(false)
        startChatOrCall(chatType ?: ChatType.TEXT, currentCouponId)
    }

    //region GALLERY
    private fun toggleGallery() {
        viewModel.onReplyCanceled()
        hideKeyboard()
        hideProducts()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onButtonGalleryClicked()
        } else {
            if (layoutChatInput.isGallerySelected()) {
                hideGallery()
            } else {
                layoutChatInput.setGallerySelected(true)
                galleryView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * launchWhenStarted suspends collection while the screen is stopped. The payment flows use
     * repeatOnLifecycle, which cancels and restarts collection each time the screen crosses
     * STARTED.
     */
    private fun collectFlows() {
        lifecycleScope.launchWhenStarted {
            viewModel.error.collect(NoOpFlowCollector)
        }

        lifecycleScope.launchWhenStarted {
            viewModel.messagesState.collect(MessagesCollector(this@ChatHistoryActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.paginationState.collect(PaginationStateCollector(this@ChatHistoryActivity))
        }

        lifecycleScope.launchWhenStarted {
            // Updates without a profile are skipped, so the previously shown opponent stays in
            // place.
            viewModel.opponentState.collect(UserCollector(this@ChatHistoryActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.couponsListState.collect(CouponsCollector(this@ChatHistoryActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.replyModeState.collect(HistoryMessageCollector(this@ChatHistoryActivity))
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectPaymentState()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectPaymentSuccess()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectRedirect()
            }
        }
    }

    private fun showCallChatButtons() {
        hideReviewContainer()
        requestFuncActions()
        callChatButtons.visibility = View.VISIBLE
    }

    /**
     * Only GONE and VISIBLE are handled, so an INVISIBLE panel is left as it is.
     */
    private fun toggleProducts() {
        if (layoutProducts.visibility == View.GONE) {
            hideKeyboard()
            layoutProducts.visibility = View.VISIBLE
            galleryView.visibility = View.GONE
            layoutChatInput.setGallerySelected(false)
        } else if (layoutProducts.visibility == View.VISIBLE) {
            hideProducts()
        }
    }

    // Shows the time elapsed since the chronometer's base
    private fun updateChronometer(chronometer: Chronometer) {
        val cTime = SystemClock.elapsedRealtime()
        // Example: when base was set 95,000 ms ago, the text reads 01:35.
        val sub = cTime - chronometer.base
        chronometer.text = timeFormat.format(Date(sub))
    }

    private fun trackChatButtonClick(type: ChatType) {
        val expert = expert ?: return
        // TEXT uses the chat fee, and every other type uses the call fee. The chosen fee must be
        // non-null, or the !! below throws.
        val fee = when(type) {
            ChatType.TEXT -> expert.feeChat
            else -> expert.feeCall
        }
        analyticsV2.trackEvent(
            EventsV2.trackCallChatButton(
                "chat details",
                sessionTag,
                type,
                fee!!,
                expert.id.toLong()
            )
        )
    }

    // -1 means no tip amount was picked
    private fun onTipsAmountSelected(amount: Int) {
        if (amount != -1) {
            tipsPresenter.addTips(amount.toFloat(), viewModel.opponentId ?: 0L)
        }
        // The tips panel closes whether or not an amount was chosen, and idle actions are
        // requested again.
        tipsContainerView.setVisibility(View.GONE)
        requestFuncActions()
    }

    /**
     * Runs when the connecting wait, or the timeout of a button shown from the socket, runs out.
     * The socket button is hidden, and an unanswered connection ends the attempt.
     */
    override fun onConnectingTimeout() {
        hideButtonShownFromSocket()
        if (userRole == UserRole.USER) {
            sendChatEventAnalytics("no answer")
        }
        // Only a visible connecting holder resets the state, so a socket-button timeout during a
        // live chat leaves chatState untouched.
        if (holderConnecting.getVisibility() == View.VISIBLE) {
            chatState = ChatState.IDLE
            closeProgressDialog()
            requestFuncActions()
        }
    }

    private fun hideButtonShownFromSocket() {
        buttonShownFromSocket.setVisibility(View.GONE)
    }

    /**
     * A null URI shows an error and returns before the chat is paused. Otherwise the chat pauses
     * for the camera, and onActivityResult unpauses it for request code 3 whatever the result
     * code.
     */
    private fun openCamera() {
        val uri: Uri? = ImageUtils.createImageUri(applicationContext)
        if (uri == null) {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_LONG).show()
            return
        }
        cameraImageUri = uri

        // pause chat
        val socketService = SocketService.getInstance()
        socketService.pauseChat(true)

        val intent = ImageUtils.buildCameraIntent(this@ChatHistoryActivity, cameraImageUri!!)
        startActivityForResult(intent, 3)
    }


    /**
     * Does nothing until showChatNotification has built the builder. Each message updates the text
     * and time and posts under id 123.
     */
    private fun updateNotification(text: String) {
        val builder = notificationBuilder
        if (builder != null) {
            builder.setContentText(text)
            builder.setWhen(System.currentTimeMillis())
            notificationManager.notify(123, builder.build())
        }
    }

    fun setToolbarTitle(text: String?) {
        val nameTextView = toolbar.findViewById<TextView>(R.id.text_name)
        nameTextView.setSingleLine()
        nameTextView.text = text
    }



    private fun showPrivateMessages() {
        callChatButtons.setVisibility(View.GONE)
        setCouponContentVisible(false)
        findViewById<View>(R.id.holder_private_messages).setVisibility(View.VISIBLE)
    }

    /**
     * Setting base to now minus the argument makes the chronometer start with that time already
     * elapsed: 30,000 gives 00:30 at once.
     */
    private fun startChronometer(duration: Long) {
        chronometerChat.setBase(SystemClock.elapsedRealtime() - duration)
        chronometerChat.start()
    }

    /**
     * Setting the flag before the flow starts lets handlePaymentResult know that this payment was
     * for a tip.
     */
    private fun startPayment(price: Float) {
        isScrolledToEnd = true
        paymentFlowLauncher.startPaymentWithMethods(amountOf(price, "USD"))
    }

    /**
     * Pausing works in any state. Resuming happens only during a live chat and closes the gallery
     * first.
     */
    private fun setVoiceRecordPaused(isPause: Boolean) {
        val voiceRecordFragment = voiceRecordFragment
        val isActive = chatState == ChatState.ACTIVE
        voiceRecordFragment?.let {
            if (isPause) {
                it.pauseRecord()
            } else if (isActive) {
                hideGallery()
                it.resumeRecord()
            }
        }
    }

    private fun isTipsVisible(): Boolean {
        return tipsContainerView.getVisibility() == View.VISIBLE
    }

    /**
     * The product id comes from preferences, where onBuyProductClicked stored it, so it is still
     * there after the payment screens. That product message is marked paid, the stored purchase
     * info is cleared, and the success popup appears.
     */
    private fun onPaymentSuccess() {
        productId = SharedPreferenceHelper.getProductId(this)
        getViewModel().updateProductPaidMessageStatus(true, productId)

        SharedPreferenceHelper.clearPurchaseInfo(this)

        hideLoading()
        showPopup(
            getString(R.string.payment_successful_description),
            getString(R.string.payment_successful_title)
        )
    }

    /**
     * smoothScrollToLatest is checked first, so it wins when both flags are set.
     */
    fun applyScrollState(state: ChatHistoryVM.MessagesState) {
        when{
            state.smoothScrollToLatest -> {
                recyclerViewHistory.smoothScrollToPosition(chatHistoryAdapter.getItemCount() - 1)
            }
            state.scrollToLatest -> {
                recyclerViewHistory.scrollToPosition(chatHistoryAdapter.getItemCount() - 1)
            }
        }
    }

    /**
     * Ignored while ChatCallState.ongoing is set. onRoomPaused clears that flag.
     */
    private fun startConnecting(bundle: Bundle?) {
        if (ChatCallState.ongoing) return
        chatState = ChatState.CONNECTING
        ProgressDialogActivity.start(
            this@ChatHistoryActivity, "chat details",
            sessionTag, bundle
        )
        showConnecting("")
    }


    /**
     * The stored expert is the field, which may be null. The session itself uses the view model's
     * opponent, and nothing starts without one. Only TEXT sets CONNECTING and shows the holder
     * here. A missing fee is sent as 0.
     */
    private fun startChatOrCall(type: ChatType, productId: Int) {
        SharedPreferenceHelper.setExpertToChat(this, expert)
        val expert = viewModel.opponent ?: return

        if (type == ChatType.TEXT) {
            chatState = ChatState.CONNECTING
            showConnecting("")
            ProgressDialogActivity.startChat(
                this@ChatHistoryActivity, "chat details",
                sessionTag, expert.id.toLong(), expert.name, expert.avatar, (expert.chatFee ?: 0f), productId
            )
        } else {
            ProgressDialogActivity.startCall(
                this@ChatHistoryActivity, "chat details",
                sessionTag, expert.id.toLong(), viewModel.opponentName, expert.avatar, (expert.callFee ?: 0f), productId
            )
        }
    }

    /**
     * Hands the click source and screen name to the socket analytics helper.
     */
    private fun updateSocketAnalytics() {
        socketAnalyticsEventsHelper.setClickSource(sessionTag)
        socketAnalyticsEventsHelper.setScreen(fragmentTag)
    }

    private fun dismissNotification() {
        NotificationHelper.cancelNotification(123)
    }


    /**
     * Posting to the list's queue delays the scroll until the code now running on the main thread
     * has finished, so items added just before are counted.
     */
    internal fun scheduleHistoryScroll() {
        recyclerViewHistory.post { scrollToLastMessage(this) }
    }



    /**
     * The feed is set up on every call but shown only when no live chat, tips or review occupies
     * the area. Button prices are then recalculated for the coupon now shown, if an expert is
     * known.
     */
    fun showCoupons(coupons: List<Coupon>) {
        couponFeedView.setClickSource("chat details")
        couponFeedView.setCoupons(coupons)
        couponFeedView.setCurrentScreenExpertId(viewModel.opponentId)
        couponFeedView.setIsFromChatHistoryCoupons()
        couponFeedView.setListener(this)
        if (chatState != ChatState.ACTIVE
            && !isTipsVisible()
            && !isReviewContainerVisible
        ) {
            couponFeedView.setVisibility(View.VISIBLE)
            if (expert != null) {
                refreshCallChatButtons()
            }
        }
    }

    /**
     * Passes the sign-in result on to an open private-messages fragment, found by its class-name
     * tag. Without one, nothing happens.
     */
    override fun handleSetNotificationMandatorySignIn() {
        val fragment =
            supportFragmentManager.findFragmentByTag(PrivateMessagesFragment::class.java.simpleName)
        if (fragment is PrivateMessagesFragment) {
            fragment.handleAfterMandatorySignIn()
        }
    }

    override fun hideLoading() {
        hideProgress()
    }

    /**
     * Reverses showVerifyAlert: the warning goes, and the buttons and coupons come back with chat
     * enabled.
     */
    fun hideVerifyAlert() {
        layoutVerificationWarning.visibility = View.GONE
        callChatButtons.visibility = View.VISIBLE
        setCouponContentVisible(true)
        callChatButtons.findViewById<View>(R.id.button_chat).isEnabled = true
    }

    /**
     * The list is set up first, then the flows are collected, then the view model gets this
     * callback and the intent's opponent before it loads opponent details.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        setupRecyclerView()
        collectFlows()
        viewModel.apply {
            setViewCallback(this@ChatHistoryActivity)
            setOpponentName(intent.getStringExtra("EXTRA_OPPONENT_NAME"))
            setOpponentId(intent.getLongExtra("EXTRA_USER_ID", 0L))
            initLoadOpponentDetails()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request code 1 comes from the add-funds screen opened by onRoomPaused. OK resumes
        // recording. Cancel saves the chat and stops recording.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setVoiceRecordPaused(false)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                SocketService.getInstance().sendEvent(SocketAction.SAVE_CHAT)
                val fragment = voiceRecordFragment
                fragment?.stopRecord()
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && intent != null) {
            // image picked from the gallery
            val uri = intent.data
            val status = ImageUtils.checkImage(applicationContext, uri)
            if (status != ImageUtils.ImageStatus.VALID_IMAGE) {
                val message = ImageUtils.getImageErrorMessage(this@ChatHistoryActivity, status)
                showError(message)
            } else {
                val activityIntent = SendPhotoActivity.start(this, uri)
                startActivityForResult(
                    activityIntent,
                    4
                )
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // image taken with the camera
            val status = ImageUtils.checkImage(applicationContext, cameraImageUri)
            if (status != ImageUtils.ImageStatus.VALID_IMAGE) {
                val message = ImageUtils.getImageErrorMessage(this@ChatHistoryActivity, status)
                showError(message)
            } else {
                val activityIntent = SendPhotoActivity.start(this, cameraImageUri)
                startActivityForResult(
                    activityIntent,
                    4
                )
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // photo confirmed in SendPhotoActivity
            val uri = intent!!.getParcelableExtra<Parcelable>("photo_uri") as Uri?
            onImageSendClicked(uri!!)
        } else {
            // Any other request code goes to DropIn. A payment_result extra containing INAPP
            // returns early. A Finished result counts as paid. Any other non-null result shows an
            // error and marks the product unpaid.
            val result = DropIn.handleActivityResult(requestCode, resultCode, intent)
            if (intent != null && intent.hasExtra("payment_result")) {
                val inAppProduct = intent.getStringExtra("payment_result")!!
                if (inAppProduct.contains("INAPP")) {
                    return
                }
            }
            if (result != null) {
                if (result is DropInResult.Finished) {
                    onPaymentSuccess()
                } else {
                    showPopup(getString(R.string.msg_purchase_error), null)
                    viewModel.updateProductPaidMessageStatus(false, productId)
                }
            }
        }
        // Both pickers paused the chat before leaving, so it is unpaused for either one on any
        // result, including cancel.
        if (requestCode == 3 || requestCode == 2) {
            SocketService.getInstance().pauseChat(false)
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Recording is paused. The add-funds screen then opens with CLEAR_TOP, asking to keep the
     * conversation and go back to the call for this room and expert.
     */
    override fun onAddBalanceReceived(expertId: Long) {
        setVoiceRecordPaused(true)
        val intent = Intent(this, AddFoundsActivity::class.java)

        intent.putExtra("com.pellatro.extras.EXTRA_AFTER_CALL", true)
            .putExtra("intent_start_call", true)
            .putExtra("expert_id", expertId).putExtra(
                "intent.chat.id",
                viewModel.roomId
            )
            .putExtra("extras.add.balance.EXTRA_SCREEN", "live chat")
            .putExtra("expert.avatar", viewModel.opponent?.avatar)
            .putExtra("intent.balance_screen_mode", BalanceScreenMode.KEEP_CONVERSATION)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_top, R.anim.no_anim)
    }

    /**
     * While connecting, only the status label changes and no idle actions are requested.
     */
    override fun onAdvisorStatusReceived(advisorStatus: Int) {
        setStatusText(advisorStatus)
        if (chatState != ChatState.CONNECTING) {
            requestFuncActions()
        }
    }

    /**
     * Both sides are in the room. The elapsed time resets and the chronometer base becomes now.
     * Every idle panel closes, and the input and notification are set up. wasActive is read before
     * the assignment, so trackChatStart runs only on the step into ACTIVE.
     */
    override fun onAllInRoom() {
        val wasActive = chatState == ChatState.ACTIVE
        chatState = ChatState.ACTIVE
        chatElapsedTime = 0
        chronometerChat.base = SystemClock.elapsedRealtime()
        animateReconnecting(false)
        closeProgressDialog()
        hideCouponFeed()
        hideReviewContainer()
        hideAfterChatMessages()
        hideTipsContainer()
        hideGallery()
        setupChatInputViews()
        showChatNotification()
        hidePrivateMessages()
        if (userRole == UserRole.EXPERT) {
            // An expert's hello message, kept from onChatRoomEntered, is sent as the first text
            // when it is not empty.
            if (chatRoomId != null && !TextUtils.isEmpty(chatRoomId)) {
                sendTextMessage(chatRoomId ?: "")
            }
        }
        viewModel.startCheckDeliveredJob()
        if (!wasActive) {
            trackChatStart()
        }
        setSwipeEnabled(true)
    }

    /**
     * A live chat or open offline session has to be closed through the dialog. Otherwise, when
     * this is the task root, the parent stack is started first, so back lands on the parent
     * screen. A user still connecting cancels the attempt, and the room is left in every case.
     */
    override fun onBackPressed() {
        if (chatState == ChatState.ACTIVE || layoutChatInput.isOfflineSessionStarted) {
            showCloseChatDialog()
        } else {
            if (isTaskRoot) {
                val upIntent = NavUtils.getParentActivityIntent(this)
                val builder = TaskStackBuilder.create(this)
                // Add all of this activity's parents to the back stack
                builder
                    .addNextIntentWithParentStack(upIntent!!)
                    .startActivities()
            }
            super.onBackPressed()
            if (userRole == UserRole.USER) {
                if (holderConnecting.visibility == View.VISIBLE) {
                    onCancelClicked()
                }
            }
            leaveChatRoom()
        }
    }

    override fun onButtonBackClicked() {
        hideGallery()
    }

    /**
     * The type is kept so the coupon fragment result can start the same kind of session again.
     */
    override fun onButtonCallChatClicked(chatType: ChatType, view: View) {
        this.chatType = chatType
        trackChatButtonClick(chatType)
        viewModel.onButtonCallChatClicked(chatType, currentCouponId)
    }

    override fun onButtonGalleryClicked() {
        SocketService.getInstance().pauseChat(true)
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(intent, 2)
    }

    override fun onButtonPrivateClicked(view: View) {
        showPrivateMessages()
    }


    /**
     * The product id and type go to preferences and the amount to a field, then the top-up limit
     * is checked. onSuccess later pays with this amount and productId.
     */
    override fun onBuyProductClicked(id: Int?, amount: Float, productType: String?) {
        hideKeyboard()
        productId =
            id ?: 0
        SharedPreferenceHelper.setProductId(this, productId)
        SharedPreferenceHelper.setStaticType(this, "product")
        this.amount = amount
        topUpLimitPresenter.checkTopUpLimit(amount, 2, "product", productId)

    }

    override fun onCallbackReviewReceived(callbackId: Long, advisorId: Long) {
        showReviewContainer(0, "callback", callbackId)
    }

    /**
     * Tracks the cancellation, sends CANCEL_CALL, resets to idle and shows the buttons and coupons
     * again.
     */
    override fun onCancelClicked() {
        val event = Events.createEvent(
            "Chat",
            "cancel",
            SharedPreferenceHelper.getUserName(applicationContext)
        )
        analytics.trackEvent(event)
        sendChatEventAnalytics("hangup")
        SocketService.getInstance().sendEvent(SocketAction.CANCEL_CALL)
        chatState = ChatState.IDLE
        closeProgressDialog()
        callChatButtons.visibility = View.VISIBLE
        setCouponContentVisible(true)
    }

    /**
     * duration is in seconds: 30 gives 30,000 ms, and 0 falls back to 55,000 ms. When the delay
     * runs out, onConnectingTimeout hides the button.
     */
    override fun onChatButtonEvent(
        title: String,
        action: String,
        duration: Long,
        params: Map<String, Any?>
    ) {
        if (!TextUtils.isEmpty(title)) {
            buttonShownFromSocket.text = title
        }
        buttonShownFromSocket.tag = ChatButtonTag(action, params)
        buttonShownFromSocket.visibility = View.VISIBLE
        val delay = if (duration != 0L) duration * 1000 else 55000
        handler.postDelayed(connectingTimeoutRunnable, delay)
    }

    /**
     * After a reconnect, the chronometer restarts from the time saved in onChatDisconnected. 0
     * means nothing is saved. The opponent's chat is logged in again, with 0 when no id is known.
     */
    override fun onChatConnected() {
        connected = true
        if (chatElapsedTime != 0L) {
            startChronometer(chatElapsedTime)
        }
        animateReconnecting(true)
        SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGIN, appBrand,
            viewModel.opponentId ?: 0L )
    }

    override fun onChatDeclined() {
        chatState = ChatState.IDLE
        closeProgressDialog()
        sendChatEventAnalytics("decline")
    }

    /**
     * Saves the elapsed time as now minus base. For example, 90,000 ms lets onChatConnected
     * restart the display at 01:30.
     */
    override fun onChatDisconnected() {
        connected = false
        chatElapsedTime = SystemClock.elapsedRealtime() - chronometerChat.base
        chronometerChat.stop()
        showReconnecting()
    }

    /**
     * Seconds become milliseconds for endChat: 125 s gives 125,000 ms, tracked as 3 minutes. The
     * expert-ended flag decides whether a review is offered, and typed input is cleared.
     */
    override fun onChatEnded(
        expertEnded: Boolean,
        isAutoEnd: Boolean,
        chatDurationSeconds: Long
    ) {
        val event: AnalyticsEvent = Events.cancelChat()
        analytics.trackEvent(event)
        viewModel.cancelCheckDeliveredJob()
        viewModel.onChatEnded()
        endChat(chatDurationSeconds * 1000, expertEnded, true)
        superPropertiesHelper.loadSuperPropertiesFromBackend()
    }

    /**
     * Stores the chat id, cancels that chat's notification, clears stored notification messages
     * and requests ENTITIES with no arguments. Idle actions are requested only when chatState is
     * IDLE.
     */
    override fun onChatLogin(chatId: Int) {
        getViewModel().setChatId(chatId)

        NotificationHelper.cancelNotification(chatId)
        NotificationHelper.clearMessages()

        val data = arrayOf<Any>()
        SocketService.getInstance().sendEvent(SocketAction.ENTITIES, appBrand, *data)

        if (chatState === ChatState.IDLE) {
            requestFuncActions()
        }
    }

    override fun onChatMessageRead(messageId: Int) {
        getViewModel().updateReadMessageStatus(messageId)
    }

    /**
     * A message with no chat id, or another chat's id, skips the list, notification and badge.
     * needAutoScroll gets the last visible position from before the insert. Outside a live chat, a
     * coupon-type message makes users request idle actions again.
     */
    override fun onChatMessageReceived(historyMessage: HistoryMessage) {
        val messageChatId = historyMessage.chatId
        val currentChatId = viewModel.chatId
        val isMessageForCurrentChat = messageChatId != null && messageChatId == currentChatId

        if (isMessageForCurrentChat) {
            getViewModel().onChatMessageReceived(historyMessage, getViewModel().needAutoScroll(lastVisibleItemPosition))

            updateNotification(if (historyMessage.message == null) "" else historyMessage.message!!)
            handleIncomingMessage()
        }

        if (chatState !== ChatState.ACTIVE) {
            if (userRole == UserRole.USER) {
                if (historyMessage.type == MessageType.TYPE_CHAT_COUPON.type) {
                    requestFuncActions()
                }
            }
        }
    }

    override fun onChatRoomEntered(expertId: Long, opponentName: String?, status: Int, helloMessage: String?, price: Float, roomId: Long, servicePrices: List<String>?) {
        layoutProducts.initServicePrices(servicePrices ?: emptyList())
        // The room id is the consultation id of the initiation event. The enter-room frame carries
        // no ticket billing and no microphone switch: the chat is billed from the balance and
        // voice messages stay available.
        val ticketSessionTag = false
        val isMicrophoneEnabled = true

        SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGIN, appBrand, expertId)

        // A coupon shown in the feed wins. Otherwise the intent's EXTRA_COUPON_ID is used, and 0
        // when that is absent.
        val checkCouponId = if (currentCouponId == 0) {
            getIntent().getIntExtra("EXTRA_COUPON_ID", 0)
        } else {
            currentCouponId
        }

        // Only status 0 tracks the initiation event. The room id fills both id arguments.
        if (status == 0) {
            analytics.trackEvent(Events.trackChatInitiated(roomId,
                    roomId,
                    price,
                    SharedPreferenceHelper.getBalance(this),
                    ticketSessionTag,
                    checkCouponId,
                    SharedPreferenceHelper.getBrandId(this),
                    UserRole.getByValue(SharedPreferenceHelper.getUserRole(this))))
        }

        // activateChat already sets ACTIVE and sends ENTER_ROOM. The hello message kept here is
        // what onAllInRoom sends for experts.
        activateChat(status)
        chatState = ChatState.ACTIVE
        chatRoomId = helloMessage
        getViewModel().setRoomId(roomId)
        if (userRole == UserRole.USER) {
            setStatusText(1)
        }

        layoutChatInput.setAudioMessageAvailability(isMicrophoneEnabled)
        if (isMicrophoneEnabled) {
            analytics.trackEvent(Events.trackMicrophoneViewed())
        }
    }

    /**
     * Closing the busy-expert list brings back the buttons and coupons, then scrolls to the end.
     */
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

    /**
     * After a coupon is added, idle actions are requested so the screen reflects it.
     */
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

    /**
     * The call button setup, click listeners and role must be ready before the intent extras below
     * can start a chat, connection or review.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        starterHandler.checkIntent(getIntent(), this)

        observeVoiceRecord()

        // From O_MR1 the activity-level show-when-locked and turn-screen-on calls replace the
        // window flags. Keep-screen-on is added only on older versions.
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
        // Restores the camera URI and expert saved by onSaveInstanceState.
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

        findViewById<ScrollView>(R.id.scroll).setEnabled(false)

        // The role is read here, and the role checks below and in onStart depend on it.
        userRole = UserRole.getByValue(SharedPreferenceHelper.getUserRole(this))
        lastActivityTime = SharedPreferenceHelper.getUserId(this)

        if (userRole === UserRole.USER) {
            topUpLimitPresenter.attachView(this)
        }

        if (getIntent().hasExtra("EXTRA_SUGGESTED_MESSAGE")) {
            suggestedMessage = getIntent().getStringExtra("EXTRA_SUGGESTED_MESSAGE")
        }

        mediaUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/2131951620")
        // From here on, chat events call this activity. leaveChatRoom detaches it again.
        SocketCore.getInstance().setChatEventsListener(this)
        connected = SocketService.getInstance().isConnected
        EventBus.getDefault().register(this)
        // IDLE is set before the intent extras below may move the state to ACTIVE or CONNECTING.
        chatState = ChatState.IDLE

        // Logs into the opponent's chat. A missing user id is sent as 0.
        val args = getIntent().getLongExtra("EXTRA_USER_ID", 0)
        SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGIN, appBrand, args)

        if (getIntent().hasExtra("EXTRA_ROOM_ID")) {
            getViewModel().setRoomId(getIntent().getLongExtra("EXTRA_ROOM_ID", 0))
        }

        if (getIntent().hasExtra("EXTRA_ACTIVE_CHAT")) {
            val activeTag = getIntent().getIntExtra("EXTRA_ACTIVE_CHAT", 0)
            activateChat(activeTag)
        }

        // The review action opens the review panel with the duration, callback type and id from
        // the intent.
        if (!TextUtils.isEmpty(getIntent().getAction()) && "ACTION_SHOW_REVIEW" == getIntent().getAction()) {
            val duration = getIntent().getLongExtra("EXTRA_CHAT_DURATION", 0)
            val callbackType = getIntent().getStringExtra("EXTRA_CALLBACK_TYPE")
            val callbackId = getIntent().getLongExtra("EXTRA_CALLBACK_ID", 0)
            showReviewContainer(duration, callbackType, callbackId)
        }

        if (getIntent().hasExtra("EXTRA_CHAT_CALL_BUNDLE")) {
            startConnecting(getIntent().getBundleExtra("EXTRA_CHAT_CALL_BUNDLE"))
        }

        if (getIntent().hasExtra("EXTRA_START_CALL_DATA")) {
            onCallStarted(getIntent().getBooleanExtra("EXTRA_START_CALL_DATA", false), getIntent().getStringExtra("EXTRA_COUPON_TEXT"))
        }

        registerCouponListener()
        updateSocketAnalytics()
    }

    /**
     * The notification is dismissed only when no chat is active, so a live chat keeps its ongoing
     * notification after the screen closes. Both pending timeouts are removed before the
     * presenters detach.
     */
    override fun onDestroy() {
        if (chatState !== ChatState.ACTIVE) {
            dismissNotification()
        }
        getViewModel().onDestroy()
        handler.removeCallbacks(connectingTimeoutRunnable)
        busyHandler.removeCallbacks(busyCheckRunnable)
        chatHistoryPresenter.detachView()
        tipsPresenter.detachView()
        topUpLimitPresenter.detachView()
        EventBus.getDefault().unregister(this)

        super.onDestroy()
        disposables.clear()
    }

    /**
     * Restarts the delivered-status check when the bottom sheet is dismissed.
     */
    override fun onDismissed() {
        getViewModel().startCheckDeliveredJob()
    }

    /**
     * Request code 11 returns in onRequestPermissionsResult. A grant there refreshes the gallery.
     */
    override fun onEnablePermissionsClicked() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 11)
    }

    override fun onEndCall() {
        chatState = ChatState.IDLE
        closeProgressDialog()
    }

    /**
     * Enables both call and chat buttons again, undoing applyChatType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatButtonEnableEvent?) {
        callChatButtons.findViewById<View>(R.id.button_call).setEnabled(true)
        callChatButtons.findViewById<View>(R.id.button_chat).setEnabled(true)
    }

    /**
     * The sticky event is removed after handling, so onResume does not run onPaymentSuccess for it
     * a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventString(event: OnPurchaseSuccessfulEvent?) {
        onPaymentSuccess()
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onExpertInfoReceived(opponentName: String?, haveCall: Int, haveChat: Int, feeCall: Float, feeChat: Float, status: Int, callFeeDiscount: Float, chatFeeDiscount: Float, discountPercent: Int, couponsEnabled: Boolean) {
        // The function actions describe the opponent this chat is logged in with.
        val expertId = viewModel.opponentId ?: 0L
        // Stores the name and call fee on the view model and updates the status label.
        // onExpertUpdated then refreshes the buttons with an expert built from these values.
        getViewModel().setOpponentName(opponentName)
        getViewModel().setCallFee(feeCall)
        setStatusText(status)
        val expert = AdvisorTransformer.toExpert(expertId, haveCall, haveChat, feeCall, feeChat, status, callFeeDiscount, chatFeeDiscount, discountPercent)
        onExpertUpdated(expert)

        if (userRole === UserRole.USER) {
            // When coupons are not enabled, any shown coupons are cleared and the feed is hidden.
            if (!couponsEnabled) {
                couponFeedView.clearCoupons()
                hideCouponFeed()
            }

            // onCallStarted removes this extra, so the start-call request coming through the
            // intent runs only once.
            if (getIntent().hasExtra("EXTRA_START_CALL_DATA")) {
                onCallStarted(getIntent().getBooleanExtra("EXTRA_START_CALL_DATA", false), getIntent().getStringExtra("EXTRA_COUPON_TEXT"))
            }
        }
    }

    /**
     * Users only: the buttons and coupons give way to a busy-expert fragment that lists other
     * experts.
     */
    override fun onExpertUnreached(experts: List<Expert>) {
        if (userRole === UserRole.USER) {
            callChatButtons.setVisibility(View.GONE)
            setCouponContentVisible(false)
            findViewById<View>(R.id.holder_fragment_experts).setVisibility(View.VISIBLE)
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

    /**
     * Image is checked again before sending. An invalid image shows its specific error, and a
     * valid one is sent and then the list scrolls to it.
     */
    override fun onImageSendClicked(uri: Uri) {
        val status = ImageUtils.checkImage(getApplicationContext(), uri)
        if (status === ImageUtils.ImageStatus.VALID_IMAGE) {
            getViewModel().sendImageMessage(uri) {
                scheduleHistoryScroll()
            }
        } else {
            val errorMessage = ImageUtils.getImageErrorMessage(this, status)
            showError(errorMessage)
        }
    }

    /**
     * Tracks a failed chat, finishes the screen and leaves the room.
     */
    override fun onLogout() {
        analytics.trackEvent(Events.chatFailed())
        finish()
        leaveChatRoom()
    }

    override fun onMessageCreated(clientId: Int, mid: String) {
        getViewModel().onMessageCreated(clientId, mid)
    }

    override fun onMessageDelivered(mid: String) {
        getViewModel().updateDeliveredMessageStatus(mid)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.getSelector()
        handleIntent(intent)
    }

    /**
     * Restores the normal hint and ends the input's offline session. An expert outside a live chat
     * also loses the product panel.
     */
    override fun onOfflineSessionEnded() {
        layoutChatInput.setHint(R.string.hint_edit_message)
        layoutChatInput.endOfflineSession()

        if (chatState !== ChatState.ACTIVE) {
            if (userRole === UserRole.EXPERT) {
                layoutProducts.setVisibility(View.GONE)
            }
        }
    }

    /**
     * An offline session opens the input without products for the given ticket.
     */
    override fun onOfflineSessionStarted(ticketId: Long) {
        layoutChatInput.setMessageInputEnabled(true)
        layoutChatInput.setShouldShowProducts(false)
        layoutChatInput.setVisibility(View.VISIBLE)
        layoutChatInput.startOfflineSession(ticketId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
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

    /**
     * Ignored during a live chat, review or tips, and when the opponent id or name is missing.
     * Otherwise the buttons and coupons give way to the private-messages fragment.
     */
    override fun onPrivateMessagesReceived(privateMessages: List<PrivateMessage?>) {
        if (chatState == ChatState.ACTIVE || isReviewContainerVisible || isTipsVisible()) {
            return
        }
        val expertId = viewModel.opponentId ?: return
        val expertName = viewModel.opponentName ?: return
        showPrivateMessages()
        supportFragmentManager.beginTransaction().replace(R.id.holder_private_messages,
            PrivateMessagesFragment.newInstance(expertId, expertName, privateMessages as ArrayList<PrivateMessage?>),
            PrivateMessagesFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    override fun onRateClick(id: Long, type: String, rating: Float) {
        ReviewDialog.newInstance(rating, id, type, viewModel.opponentName)
            .show(supportFragmentManager, "TAG_REVIEW_DIALOG")
    }

    /**
     * A denial with no rationale to show (the user chose not to be asked again) shows a toast
     * pointing to settings. Code 11 refreshes the gallery and code 12 opens the camera.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            11 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryView.isGranted = true
                    galleryView.notifyDataSetChanged()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, getString(R.string.text_enable_permission), Toast.LENGTH_LONG).show()
                }
            }
            12 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, getString(R.string.text_enable_permission), Toast.LENGTH_LONG).show()
                }
            }
            AUDIO_PERMISSION_REQUEST_CODE -> audioPermissionsResponse(permissions, grantResults) { permission ->
                setVoiceRecordVisible(permission)
                if (!permission) analytics.trackEvent(Events.trackMicrophonePermissionRejected())
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResendAllClicked() {
        viewModel.onResendAllClicked()
    }

    override fun onResendClicked(mid: String) {
        viewModel.onResendClicked(mid)
    }

    /**
     * Users get their balance synced. A sticky purchase event left while the screen was away
     * completes the product payment here.
     */
    override fun onResume() {
        super.onResume()
        if (userRole == UserRole.USER) syncUserInfo()
        galleryView.notifyDataSetChanged()
        val event = EventBus.getDefault().getStickyEvent(OnPurchaseSuccessfulEvent::class.java)
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event)
            productId = SharedPreferenceHelper.getProductId(this)
            onPaymentSuccess()
        }
    }

    /**
     * Stores "-1" as the chat rating, tells the server the review was closed and brings back the
     * buttons.
     */
    override fun onReviewCloseClick(id: Long, type: String) {
        SharedPreferenceHelper.setChatRating(this, "-1")
        SocketService.getInstance().sendEvent(SocketAction.CLOSE_REVIEW, id, type)
        showCallChatButtons()
    }

    override fun onRoomLogin() {
        showReconnecting()
    }

    /**
     * Clears ChatCallState.ongoing and stops the chronometer. Users pause recording and go to add
     * funds with request code 1. onActivityResult handles the outcome.
     */
    override fun onRoomPaused() {
        ChatCallState.ongoing = false
        chronometerChat.stop()
        if (userRole == UserRole.USER) {
            setVoiceRecordPaused(true)
            startActivityForResult(Intent(this, AddFoundsActivity::class.java)
                .putExtra("intent.from.chat", true)
                .putExtra("extras.add.balance.EXTRA_SCREEN", "live chat")
                .putExtra("expert_id", viewModel.opponentId)
                .putExtra("expert.avatar", viewModel.opponent?.avatar)
                .putExtra("intent.balance_screen_mode", BalanceScreenMode.KEEP_CONVERSATION as Parcelable)
                .putExtra("expert.name", viewModel.opponentName)
                .putExtra("intent.chat.id", viewModel.roomId), 1)
            overridePendingTransition(R.anim.slide_in_top, R.anim.no_anim)
        }
    }

    /**
     * The argument is passed to startChronometer as the elapsed time, so the display starts from
     * it.
     */
    override fun onRoomStarted(id: Long) {
        startChronometer(id)
        animateReconnecting(false)
        setVoiceRecordPaused(false)
        superPropertiesHelper.loadSuperPropertiesFromBackend()
    }

    override fun onRoomStopped() {
        chronometerChat.stop()
        showReconnecting()
    }

    /**
     * Input is enabled again and the chronometer restarts from the given elapsed time.
     */
    override fun onRoomUnpaused(id: Long) {
        layoutChatInput.setMessageInputEnabled(true)
        startChronometer(id)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("URI", cameraImageUri)
        outState.putSerializable("KEY_EXPERT", expert)
    }

    override fun onScanCompleted() {
        galleryView.notifyDataSetChanged()
    }

    /**
     * After the view model sends the message, the list scrolls and the panel closes. Users get the
     * buttons and coupons back.
     */
    override fun onSendPrivateClicked(index: Int, message: String, timeMap: HashMap<String, String>, id: Long) {
        viewModel.onSendPrivateClicked(index, message, timeMap) {
            scheduleHistoryScroll()
            hidePrivateMessages()
            if (userRole == UserRole.USER) {
                callChatButtons.visibility = View.VISIBLE
                setCouponContentVisible(true)
            }
        }
    }

    override fun onServiceProductsReceived(serviceProducts: List<ServiceProduct>) {
        setupProducts(serviceProducts)
    }

    /**
     * Logs into the opponent's chat again and ends the chat locally with the elapsed time from the
     * chronometer. No review is offered, so users get the buttons back, and typed text is kept.
     */
    override fun onSocketStateChecked() {
        SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGIN,
            appBrand, viewModel.opponentId ?: 0L)
        chatState = ChatState.IDLE
        closeProgressDialog()
        endChat(SystemClock.elapsedRealtime() - chronometerChat.base, false, false)
    }

    /**
     * paginationHelper must already exist, so setupRecyclerView has to run before the first
     * onStart. Recording resumes only during a live chat.
     */
    override fun onStart() {
        super.onStart()
        paginationHelper.subscribe()
        if (userRole == UserRole.USER) {
            val filter = IntentFilter()
            filter.addAction("com.pellatro.action.ACTION_SHOW_VERIFICATION_ALERT")
            filter.addAction("com.pellatro.action.ACTION_HIDE_VERIFICATION_ALERT")
            LocalBroadcastManager.getInstance(this).registerReceiver(verificationReceiver, filter)
        }
        setVoiceRecordPaused(false)
    }

    /**
     * Recording is paused after super.onStop, and the verification receiver is unregistered for
     * users, matching onStart.
     */
    override fun onStop() {
        paginationHelper.unsubscribe()
        viewModel.onStop()
        if (userRole == UserRole.USER) LocalBroadcastManager.getInstance(this).unregisterReceiver(verificationReceiver)
        super.onStop()
        setVoiceRecordPaused(true)
    }

    override fun onSubmitReviewClick(reviewText: String, rating: Float, id: Long, reviewType: String) {
        viewModel.onSubmitReviewClick(reviewText, rating, id, reviewType) {
            scheduleHistoryScroll()
            showCallChatButtons()
        }
    }

    /**
     * Pays the amount and product saved by onBuyProductClicked, tagged with the given type and id.
     * historyLoaded tells handlePaymentResult to finish the product purchase on success.
     */
    override fun onSuccess(type: String, id: Long) {
        historyLoaded = true
        purchaseAnalyticsHelper.setPurchaseScreen("live chat")
        purchaseAnalyticsHelper.setClickSource(sessionTag)
        purchaseAnalyticsHelper.setOrderId(productId.toString())
        purchaseAnalyticsHelper.setCredit(amount.toDouble())
        paymentFlowLauncher.startPaymentWithMethods(amountOf(amount, "USD"), type to id)
    }

    override fun onSyncUserInfoReceived(balance: Float) {
        SharedPreferenceHelper.setBalance(this, balance)
    }

    /**
     * Restarts the chronometer from the corrected elapsed time.
     */
    override fun onTimerCorrected(deltaTime: Long) {
        chronometerChat.stop()
        startChronometer(deltaTime)
    }

    /**
     * Each tick renders the elapsed time through updateChronometer. Experts also see the
     * chronometer.
     */
    override fun onTimerStarted() {
        if (userRole == UserRole.EXPERT) chronometerChat.visibility = View.VISIBLE
        chronometerChat.base = SystemClock.elapsedRealtime()
        chronometerChat.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { updateChronometer(this, it) }
        chronometerChat.start()
    }

    /**
     * A failed balance charge falls back to paying the tip through the payment flow. A success
     * syncs the balance.
     */
    override fun onTipsAdded(amount: Float, success: Boolean) {
        if (!success) startPayment(amount) else syncUserInfo()
        hideLoading()
    }

    override fun onTipsAddedError(amount: Float, message: String) {
        startPayment(amount)
    }

    /**
     * The tips panel takes the place of coupons and buttons. A chosen amount, or -1, goes to
     * onTipsAmountSelected.
     */
    override fun onTipsReceived(tips: IntArray) {
        hideCouponFeed()
        callChatButtons.visibility = View.GONE
        tipsContainerView.visibility = View.VISIBLE
        tipsContainerView.setTips(tips)
        tipsContainerView.setClickListener { onTipSelected(this, it) }
    }

    /**
     * Shows the after-chat messages for this room and chat id, with this activity handling their
     * clicks.
     */
    override fun onUserMessagesReceived(afterChatMessages: List<AfterChatMessage?>) {
        val view = findViewById<AfterChatMessagesView>(R.id.view_after_chat_messages)
        view.setData(afterChatMessages, viewModel.roomId, "chat", viewModel.chatId)
        view.setListener(this)
        view.visibility = View.VISIBLE
    }

    /**
     * needAutoScroll gets the last visible position, so the typing row only scrolls into view when
     * the reader is near the end.
     */
    override fun onWriteStatusReceived() {
        viewModel.showTyping(true, viewModel.needAutoScroll(lastVisibleItemPosition))
    }

    /**
     * The opponent has read the conversation: every sent message shows as seen.
     */
    override fun onReadStatusReceived() {
        viewModel.updateReadMessageStatus(Int.MAX_VALUE)
    }

    override fun onChatLogout() {
    }

    /**
     * Shows the coupon as a bottom sheet on the chat screen without a product id.
     */
    override fun showCouponPopup(popup : AddUserCouponResponsePopup) {
        popup.let {
            val dialog = CouponPopupBottomSheetDialog.newInstance(
                screen = "chat details",
                title = it.title,
                text = it.offerDetails,
                buttonText = it.button,
                coupon = it.coupon,
                productId = null,
                couponId = it.coupon.id
            )
            dialog.show(supportFragmentManager, null)
        }
    }

    override fun showError(message: String) {
        Snackbar.make(
            findViewById(R.id.activity_chat_history),
            message,
            Snackbar.LENGTH_LONG,
        ).show()
    }

    override fun showLoading() {
        showProgress()
    }

    override fun onCallbackSuccess(callbackId: Long) {
    }

    /**
     * The dialog is built once. Later calls only change the title and message. Touching outside
     * does not dismiss it.
     */
    fun showPopup(message: String?, title: String?) {
        if (alertDialog == null) {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
            builder.setPositiveButton(R.string.close, this::onDialogDismiss).create()
            alertDialog = builder.create()
        }
        alertDialog?.run {
            setCanceledOnTouchOutside(false)
            setTitle(title)
            setMessage(message)
            show()
        }
    }

    /**
     * The text depends on the role and the picture on dark mode. The panel hides the buttons and
     * coupons and keeps chat enabled for when hideVerifyAlert brings them back.
     */
    @SuppressLint("SetTextI18n")
    fun showVerifyAlert(context: Context)
    {
        layoutVerificationWarning.visibility = View.VISIBLE
        if(userRole == UserRole.USER) {
            textEnterNumber.text = context.getString(R.string.please_enter_a_valid_phone_number_nin_order_to_make_a_call)
        }
        else
        {
            textEnterNumber.text = context.getString(R.string.please_enter_a_valid_phone_number_nin_order_to_recv_a_call)
        }
        if (SharedPreferenceHelper.getPrefDarkModeEnabled(context)) {
            darkPictureImage.setImageDrawable(
                    ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_no_phone_dark,
                            theme
                    )
            )

        } else {
            darkPictureImage.setImageDrawable(
                    ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_no_phone_light,
                            theme
                    )
            )
        }

        buttonStartVerify.setOnClickListener { openPhoneOnClick(context, it) }
        callChatButtons.visibility = View.GONE
        setCouponContentVisible(false)
        callChatButtons.findViewById<View>(R.id.button_chat).isEnabled = true
    }

    override fun showReportButton() {
        layoutChatInput.showReportButton()
    }

    /**
     * Cancel only hides the panel. Report sends CHAT_UNDERAGE_REPORT for the room and then hides
     * it.
     */
    override fun showReportView(message: String) {
        layoutReport.visibility = View.VISIBLE
        textViewReportMessage.text = message
        textViewCancelReport.setOnClickListener { hideReportOnClick(this, it) }
        textViewReport.setOnClickListener { onReportClicked(this, it) }
    }

    /**
     * Opens the resend options for the message, identified by its mid.
     */
    override fun showResendPopup(message: HistoryMessage) {
        val bottomSheet = ChatBottomSheet.newInstance(message.mid)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun startChatWithAdvisor(chatType: ChatType) {
        applyChatType(chatType)
    }

    override fun stopVoiceRecord() {
        setVoiceRecordPaused(true)
    }

    override fun initViewModel(): ChatHistoryVM {
        return chatHistoryVM
    }

    /**
     * Forwards every argument, in the same order, to SEND_USER_MESSAGE, then hides the after-chat
     * messages.
     */
    override fun onSendUserMessageClicked(
        fileType: Int,
        time: Long,
        type: String,
        transactionId: Int,
        customMessage: String,
        gtmStatus: Int,
        chatSegmentId: Int
    ) {

        SocketService.getInstance().sendEvent(
            SocketAction.SEND_USER_MESSAGE,
            fileType,
            time,
            type,
            transactionId,
            customMessage,
            gtmStatus,
            chatSegmentId
        )
        hideAfterChatMessages()
    }

    @Subscribe
    fun onEvent(event: ChatEnterRoomEvent) {
        handleIntent(event.intent)
    }

    @Subscribe
    fun onEvent(event: BalanceEvent) {
        // "intent_start_chat" picks TEXT. Any other message picks AUDIO.
        val type =
            if (event.message == "intent_start_chat") ChatType.TEXT else ChatType.AUDIO
        applyChatType(type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatCouponClickEvent) {
        // When the feed holds no coupons, idle actions are requested before the coupon details
        // open in a new task.
        if (!couponFeedView.hasCoupons()) {
            requestFuncActions()
        }
        startActivity(
            CouponDetailsActivity.start(
                ZodiacApplication.get(),
                "chat details",
                event.coupon.id,
                event.coupon.advisorId,
                event.coupon.discountPercent.toInt(),
                event.coupon.discountAmount.toInt(),
                event.coupon.freeMinutes.toInt(),
            )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseConnectionScreenEvent?) {
        // Ends the connecting stage: the state returns to idle, the progress screens close and
        // idle actions are requested.
        chatState = ChatState.IDLE
        closeProgressDialog()
        requestFuncActions()
    }

    @Subscribe
    fun onEvent(event: CouponRedeemEvent) {
        // Forwards the redeemed coupon id to the view model.
        val couponId = event.couponId
        viewModel.applyCoupon(couponId)
    }

}
