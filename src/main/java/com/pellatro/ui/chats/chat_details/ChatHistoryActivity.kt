package com.pellatro.ui.chats.chat_details

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.UserRole
import com.pellatro.fragment.ChatBottomSheet
import com.pellatro.fragment.ConnectingFragment
import com.pellatro.fragment.ExpertBusyFragment
import com.pellatro.fragment.PrivateMessagesFragment
import com.pellatro.fragment.ReviewDialog
import com.pellatro.payments.PaymentManager
import com.pellatro.payments.complete.PaymentCompleteHandler
import com.pellatro.payments.launcher.ActivityPaymentFlowLauncher
import com.pellatro.presentation.balance.AddBalanceContract
import com.pellatro.presentation.balance.TipsContract
import com.pellatro.presentation.balance.TopUpLimitContract
import com.pellatro.ui.base.lists.pagination.ReversedPaginationHelper
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.SwipeReplyCallback
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.util.DateFormatter
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper
import com.pellatro.util.extentions.bindView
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
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Chat screen that implements the listener and contract interfaces of its fragments, views and
 * presenters, so the activity itself is passed as the callback to each of them.
 */
@AndroidEntryPoint
class ChatHistoryActivity : BaseActivity<ChatHistoryVM>(), ChatHistoryVC,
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

    companion object {
        private val TAG = ChatHistoryActivity::class.java.simpleName
        /**
         * Lives in the companion, so one container is shared by every instance of this activity.
         * Once disposed, RxJava also disposes anything added to it later.
         */
        var compositeDisposables = CompositeDisposable()
    }


    private val layoutUserInfo: ChatProfileInfoView by bindView(R.id.layout_user_info)
    private val recyclerViewHistory: RecyclerView by bindView(R.id.recycler_view_history)
    private val layoutChatInput: ChatInputView by bindView(R.id.layout_chat_input)
    private val inputReplyView: ChatInputReplyView by bindView(R.id.inputReplyView)
    private val chronometerChat: Chronometer by bindView(R.id.chronometer)
    private val textReconnecting: TextView by bindView(R.id.text_reconnecting)
    private val layoutProducts: ServiceProductsView by bindView(R.id.layout_products)
    private val buttonGoDown: ChatFastScrollView by bindView(R.id.button_go_down)
    private val buttonShownFromSocket: Button by bindView(R.id.button_show_from_socket)
    private val holderConnecting: View by bindView(R.id.holder_fragment_connecting)
    private val couponFeedView: CouponFeedView by bindView(R.id.coupon_feed_view)
    private val buttonInfo: View by bindView(R.id.button_info)
    private val tipsContainerView: TipsContainerView by bindView(R.id.tips_container_view)
    private val galleryView: GalleryView by bindView(R.id.gallery_view)
    private val textStatus: TextView by bindView(R.id.text_status)
    private val buttonPrivate: ExpertsListButton by bindView(R.id.button_private)
    private val scrollableCouponContent: HidingCouponsLayout by bindView(R.id.scrollable_coupon_content)
    private val progressBar: ProgressBar by bindView(R.id.progress)
    private val layoutReport: LinearLayout by bindView(R.id.layout_report_chat)
    private val textViewReportMessage: TextView by bindView(R.id.layout_report_message_chat)
    private val textViewReport: TextView by bindView(R.id.textViewReportChat)
    private val textViewCancelReport: TextView by bindView(R.id.textViewCancelReportChat)
    private val layoutEndChat: LinearLayout by bindView(R.id.pause_view)
    private val layoutVerificationWarning: LinearLayout by bindView(R.id.layout_no_phone)
    private val buttonStartVerify: Button by bindView(R.id.start_verify_button)
    private val textEnterNumber: TextView by bindView(R.id.tv_enter_number)
    private val darkPictureImage: ImageView by bindView(R.id.iv_dark_picture)
    private val callChatButtons: CallChatButtons by bindView(R.id.call_chat_buttons)
    private val reviewContainerView: ReviewContainerView by bindView(R.id.review_container_view)
    private val tipsPresenter: TipsPresenter by lazy { TipsPresenterProvider() }
    private val clickSource: String by lazy {
        // Lazy because the intent is not attached while fields initialise. A missing extra becomes
        // an empty string, so the value is never null.
        intent.getStringExtra("extras.add.balance.EXTRA_CLICK_SOURCE") ?: ""
    }
    private val balanceLazy : String by lazy {
        intent.getStringExtra("extras.add.balance.EXTRA_SCREEN") ?: ""
    }
    /**
     * Built on first read from the injected player and purchaseAnalyticsHelper. Reading it before
     * injection throws UninitializedPropertyAccessException on those lateinit fields.
     */
    private val adapter by lazy {
        ChatHistoryPresenter(
            ChatHistoryActivity::class.java,
            player,
            purchaseAnalyticsHelper,
            sessionTag
        )
    }
    private val topUpLimitPresenter: TopUpLimitPresenter by lazy { TopUpLimitPresenterProvider() }
    /**
     * Message clicks are routed through a listener that is given this activity.
     */
    private val chatHistoryAdapter: ChatHistoryAdapter by lazy {
        ChatHistoryAdapter(
            ChatMessageClickListener(
                this
            )
        )
    }

    /**
     * Lazy because resources are not available until the base context is attached, after field
     * initialisation.
     */
    private val swipeReplyCallback: SwipeReplyCallback by lazy {
        SwipeReplyCallback(resources, SwipeReplyAction(this))
    }

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, so
     * posted runnables run on that thread.
     */
    private val handler = Handler()
    private val busyHandler = Handler()
    /**
     * Kept as fields so the same instance passed to postDelayed can later be passed to
     * removeCallbacks to cancel it.
     */
    private val connectingTimeoutRunnable = Runnable { onConnectingTimeout() }
    private val expertBusyRunnable = Runnable { onExpertBusyTimeout() }
    private var connected = true
    private var connectingTimeoutScheduled = false

    internal var isReviewContainer = false

    private val fragmentVoiceRecord: FragmentContainerView by bindView(R.id.fragment_voice_record)

    /**
     * Formatting a duration in UTC keeps the time zone offset out of it: 95,000 ms gives "01:35".
     * Minutes wrap past 59, so 3,700,000 ms gives "01:40".
     */
    private val timeFormat =
        DateFormatter.getSimpleDateFormatUTC("mm:ss", Locale.getDefault())

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var analyticsV2: AnalyticsV2

    private val verificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the show action has an effect. Any other action, including the hide one, leaves
            // the screen unchanged.
            if ("com.pellatro.action.ACTION_SHOW_VERIFICATION_ALERT" == intent.action) {
                showVerifyAlert(context)
            } else if ("com.pellatro.action.ACTION_HIDE_VERIFICATION_ALERT" == intent.action) {
                /* Nothing */
            }
        }
    }

    internal var userRole: UserRole? = null

    private var mediaUri: Uri? = null

    @Inject
    lateinit var chatHistoryVM: ChatHistoryVM
    override fun getVM(): ChatHistoryVM {
        return chatHistoryVM
    }

    private var suggestedMessage: String? = null
    private val appBrand = AppBrand.TOUCH

    internal enum class ChatState {
        IDLE, CONNECTING, ACTIVE;
    }

    /**
     * Null until a state is first set.
     */
    internal var chatState: ChatState? = null

    @Inject
    internal lateinit var eventBus: EventBus

    private var lastActivityTime: Long = 0
    internal var chatRoomId: String? = null
    private var amount = 0f
    private var productId = 0
    private var unreadCount = 0

    private var notificationBuilder: NotificationCompat.Builder? = null

    private var chatElapsedTime: Long = 0

    private var cameraImageUri: Uri? = null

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

    private var chatType: ChatType? = null

    @Inject
    lateinit var socketAnalyticsEventsHelper: SocketAnalyticsEventsHelper

    @Inject
    lateinit var starterHandler: ChatStartedHandler

    @Inject
    lateinit var superPropertiesHelper: SuperPropertiesHelper

    private var alertDialog: AlertDialog? = null

    private val notificationManager: NotificationManager by lazy {
        // Lazy because an activity's system services cannot be fetched before onCreate.
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    internal lateinit var paginationHelper: ReversedPaginationHelper

    internal var historyLoaded = false

    /**
     * This screen is always shown fullscreen.
     */
    override fun isFullscreen(): Boolean {
        return true
    }

    /**
     * A connecting timeout puts the chat back into CONNECTING rather than ending it.
     */
    override fun onConnectingTimeout() {
        setState(ChatState.CONNECTING)
    }

}
