package com.pellatro.ui.chats.chat_details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInResult
import com.pellatro.R
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.ChatType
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
import com.pellatro.ui.balance.AddFoundsActivity
import com.pellatro.ui.balance.BalanceScreenMode
import com.pellatro.ui.base.lists.pagination.ReversedPaginationHelper
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.ui.photo.SendPhotoActivity
import com.pellatro.util.ImageUtils
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CallChatButtons
import com.pellatro.views.CouponFeedView
import com.pellatro.views.chats.AfterChatMessagesView
import com.pellatro.views.chats.GalleryView
import com.pellatro.views.chats.HidingCouponsLayout
import com.pellatro.views.chats.ReviewContainerView
import com.pellatro.views.chats.TipsContainerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChatHistoryActivity : Hilt_ChatHistoryActivity<ChatHistoryVM>(), ChatHistoryVC,
    ConnectingFragment.OnCancelClickListener,
    ChatBottomSheet.ChatBottomSheetListener,
    TopUpLimitContract.View,
    ExpertBusyFragment.ExpertBusyFragmentListener,
    ReviewContainerView.ReviewContainerViewListener,
    ReviewDialog.ReviewDialogListener,
    PrivateMessagesFragment.PrivateMessagesListener,
    CouponFeedView.CouponFeedListener,
    AfterChatMessagesView.AfterChatMessagesListener,
    GalleryView.GalleryListener, SingleMediaScanner.ScannerListener,
    AddBalanceContract.View, TipsContract.View, CallChatButtons.OnButtonsClickListener,
    ChatEventsListener, PriceProductSelectedListener, ChatHistoryContract.ChatHistoryView {

    var userRole: UserRole? = null
    var chatState: ChatState? = null
    private var lastActivityTime: Long = 0
    private var chatRoomId: String? = null
    private var amount = 0f
    private var productId = 0
    private var chatElapsedTime: Long = 0
    private var cameraImageUri: Uri? = null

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


    lateinit var paginationHelper: ReversedPaginationHelper

    var historyLoaded = false

    val recyclerViewHistory: RecyclerView by bindView(R.id.recycler_view_history)
    val textReconnecting: TextView by bindView(R.id.text_reconnecting)
    val tipsContainerView: TipsContainerView by bindView(R.id.tips_container_view)
    val textStatus: TextView by bindView(R.id.text_status)

    val scrollableCouponContent: HidingCouponsLayout by bindView(R.id.scrollable_coupon_content)


    private val layoutReportChat: View by bindView(R.id.layout_report_chat)
    val textViewReportMessage: TextView
        get() = layoutReportMessageChat
    private val layoutReportMessageChat: TextView by bindView(R.id.layout_report_message_chat)
    val textViewReport: TextView by bindView(R.id.textViewReportChat)
    val textViewCancelReport: TextView by bindView(R.id.textViewCancelReportChat)


    override fun handleSetNotificationMandatorySignIn() {
        // Forwards only when the fragment is attached under its simple class name tag.
        val fragment =
            supportFragmentManager.findFragmentByTag(PrivateMessagesFragment::class.java.simpleName)
        if (fragment is PrivateMessagesFragment) {
            fragment.handleAfterMandatorySignIn()
        }
    }

    private val pauseView: View by bindView(R.id.pause_view)
    private val layoutNoPhone: View by bindView(R.id.layout_no_phone)
    val textEnterNumber: TextView by bindView(R.id.tv_enter_number)
    private val darkPicture: View by bindView(R.id.iv_dark_picture)
    val callChatButtons: CallChatButtons by bindView(R.id.call_chat_buttons)
    private val fragmentVoiceRecord: View by bindView(R.id.fragment_voice_record)
    private val swipeReplyCallback: Lazy<IChatLabelSwipeCallback>
    val reviewContainerView: ReviewContainerView by bindView(R.id.review_container_view)

    /**
     * Goes from IDLE to CONNECTING to ACTIVE. Cancel and decline return to IDLE.
     */
    enum class ChatState {
        IDLE,
        CONNECTING,
        ACTIVE
    }

    private val handler: Handler
    private val connectingTimeoutRunnable: Runnable

    private val busyCheckRunnable: Runnable

    private var connected = false
    private val appBrand: AppBrand
    override fun hideLoading() {
        hideProgress()
    }

    fun hideVerifyAlert() {
        layoutVerificationWarning.visibility = View.GONE
        callChatButtons.visibility = View.VISIBLE
        setCouponContentVisible(true)
        // The chat button is re-enabled along with showing the buttons.
        callChatButtons.findViewById<View>(R.id.button_chat).isEnabled = true
    }

    override fun initUI(savedInstanceState: Bundle?) {
        setupRecyclerView()
        collectFlows()
        viewModel.apply {
            setViewCallback(this@ChatHistoryActivity)
            // A missing name extra passes null, and a missing id passes 0.
            setOpponentName(intent.getStringExtra("EXTRA_OPPONENT_NAME"))
            setOpponentId(intent.getLongExtra("EXTRA_USER_ID", 0L))
            initLoadOpponentDetails()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setVoiceRecordPaused(false)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // When the result is cancelled, the chat is saved through the socket and any
                // running recording is stopped.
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
                // Request code 4 routes the confirmed photo back to the branch that sends it.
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
            // Any request code other than 1 to 4 is treated as a possible DropIn payment result.
            val result = DropIn.handleActivityResult(requestCode, resultCode, intent)
            // A "payment_result" containing "INAPP" returns before the DropIn outcome and before
            // super.onActivityResult.
            if (intent != null && intent.hasExtra("payment_result")) {
                val inAppProduct = intent.getStringExtra("payment_result")!!
                if (inAppProduct.contains("INAPP")) {
                    return
                }
            }
            // A null result leaves the UI unchanged. A result other than Finished shows an error
            // and marks the message for the productId saved in onBuyProductClicked as unpaid.
            if (result != null) {
                if (result is DropInResult.Finished) {
                    onPaymentSuccess()
                } else {
                    showPopup(getString(R.string.msg_purchase_error), null)
                    viewModel.updateProductPaidMessageStatus(false, productId)
                }
            }
        }
        // Gallery and camera paused the chat before leaving the screen. It is resumed here
        // whatever the result code, including cancel.
        if (requestCode == 3 || requestCode == 2) {
            SocketService.getInstance().pauseChat(false)
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onAddBalanceReceived(expertId: Long) {
        // Recording is paused before leaving for the balance screen.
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

    override fun onAdvisorStatusReceived(type: Int) {
        setStatusText(type)
        // Function actions are not requested while a connection is in progress.
        if (chatState != ChatState.CONNECTING) {
            requestFuncActions()
        }
    }

    override fun onAllInRoom() {
        chatState = ChatState.ACTIVE
        // A new session starts timing from zero, which drops any time kept from an earlier
        // disconnect.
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
            // Only an expert sends this message on entry, and only with a non-empty room id.
            if (chatRoomId != null && !TextUtils.isEmpty(chatRoomId)) {
                sendTextMessage2(chatRoomId ?: "")
            }
        }
        viewModel.startCheckDeliveredJob()
        if (chatState != ChatState.ACTIVE) {
            trackChatStart()
        }
        setSwipeEnabled(true)
    }

    override fun onBackPressed() {
        // While a chat is active or an offline session has started, back asks for confirmation
        // instead of leaving.
        if (chatState == ChatState.ACTIVE || layoutChatInput.isOfflineSessionStarted) {
            showCloseChatDialog()
        } else {
            // When this is the only activity in its task, the parent stack is started first, so
            // back lands on the parent screen. upIntent must be non-null, so a parent activity has
            // to be declared.
            if (isTaskRoot) {
                val upIntent = NavUtils.getParentActivityIntent(this)
                val builder = TaskStackBuilder.create(this)
                // Add all of this activity's parents to the back stack
                builder
                    .addNextIntentWithParentStack(upIntent!!)
                    .startActivities()
            }
            super.onBackPressed()
            // A user who leaves while the connecting view is shown also cancels the pending call.
            if (userRole == UserRole.USER) {
                if (holderConnecting.visibility == View.VISIBLE) {
                    onCancelClicked()
                }
            }
            // This runs after super.onBackPressed, so the room is left even while the activity is
            // finishing.
            leaveChatRoom()
        }
    }

    override fun onButtonBackClicked() {
        hideGallery()
    }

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


    override fun onBuyProductClicked(id: Int?, amount: Float, type: String?) {
        hideKeyboard()
        // A null id is stored as 0. The same value goes to preferences and to the failure path in
        // onActivityResult.
        productId =
            id ?: 0
        SharedPreferenceHelper.setProductId(this, productId)
        SharedPreferenceHelper.setStaticType(this, "product")
        this.amount = amount
        topUpLimitPresenter.checkTopUpLimit(amount, 2, "product", productId)

    }

    override fun onCallbackReviewReceived(expertId: Long, sessionId: Long) {
        showReviewContainer(0, "callback", expertId)
    }

    override fun onCancelClicked() {
        val event = Events.createEvent(
            "Chat",
            "cancel",
            SharedPreferenceHelper.getUserName(applicationContext)
        )
        analytics.trackEvent(event)
        sendChatEventAnalytics("hangup")
        SocketService.getInstance().sendEvent(SocketAction.CANCEL_CALL)
        // Returns to IDLE and brings back the call and chat buttons and coupons hidden while
        // connecting.
        chatState = ChatState.IDLE
        closeProgressDialog()
        callChatButtons.visibility = View.VISIBLE
        setCouponContentVisible(true)
    }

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
        // The socket sends the duration in seconds. For example, 30 becomes 30000 ms, and 0 falls
        // back to 55000 ms before connectingTimeoutRunnable runs.
        val delay = if (duration != 0L) duration * 1000 else 55000
        handler.postDelayed(connectingTimeoutRunnable, delay)
    }

    override fun onChatConnected() {
        connected = true
        // Zero means no disconnect is pending (onAllInRoom resets it), so the chronometer is only
        // restarted after a reconnect.
        if (chatElapsedTime != 0L) {
            startChronometer(chatElapsedTime)
        }
        animateReconnecting(true)
        // A missing opponent id is sent as 0.
        SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGIN, appBrand,
            viewModel.opponentId ?: 0L )
    }

    override fun onChatDeclined() {
        // Declining only resets state and closes the dialog. The call and chat buttons are not
        // restored here.
        chatState = ChatState.IDLE
        closeProgressDialog()
        sendChatEventAnalytics("decline")
    }

    override fun onChatDisconnected() {
        connected = false
        // Keeps how long the chat had run when the socket dropped, so onChatConnected can resume
        // the chronometer from it. For example, base 100000 and now 160000 gives 60000 ms.
        chatElapsedTime = SystemClock.elapsedRealtime() - chronometerChat.base
        chronometerChat.stop()
        showReconnecting()
    }

    override fun onChatEnded(
        expertEnded: Boolean,
        isAutoEnd: Boolean,
        chatDurationSeconds: Long
    ) {
        val event: AnalyticsEvent = Events.cancelChat()
        analytics.trackEvent(event)
        viewModel.cancelCheckDeliveredJob()
        viewModel.onChatEnded()
        // Duration arrives in seconds and endChat takes milliseconds, so 90 becomes 90000.
        endChat(chatDurationSeconds * 1000, expertEnded, true)
        superPropertiesHelper.loadSuperPropertiesFromBackend()
    }

}
