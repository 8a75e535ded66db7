package com.pellatro.ui.chats.chat_details

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pellatro.R
import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.AfterChatMessage
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.PrivateMessage
import com.pellatro.core.socket.model.ServiceProduct
import com.pellatro.core.socket.model.UserRole
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.fragment.ChatBottomSheet
import com.pellatro.fragment.ConnectingFragment
import com.pellatro.fragment.ExpertBusyFragment
import com.pellatro.fragment.PrivateMessagesFragment
import com.pellatro.fragment.ReviewDialog
import com.pellatro.payments.PaymentManager
import com.pellatro.payments.amountOf
import com.pellatro.payments.complete.PaymentCompleteHandler
import com.pellatro.payments.launcher.ActivityPaymentFlowLauncher
import com.pellatro.presentation.balance.AddBalanceContract
import com.pellatro.presentation.balance.TipsContract
import com.pellatro.presentation.balance.TopUpLimitContract
import com.pellatro.ui.audiorecord.VoiceRecordingExtensions
import com.pellatro.ui.balance.AddFoundsActivity
import com.pellatro.ui.balance.BalanceScreenMode
import com.pellatro.ui.base.lists.pagination.ReversedPaginationHelper
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.events.OnPurchaseSuccessfulEvent
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CallChatButtons
import com.pellatro.views.CouponFeedView
import com.pellatro.views.chats.AfterChatMessagesView
import com.pellatro.views.chats.GalleryView
import com.pellatro.views.chats.ReviewContainerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Chat screen shared by users and experts; userRole gates the balance, top-up and verification
 * behaviour.
 */
@AndroidEntryPoint
class ChatHistoryActivity : BaseActivity<ChatHistoryVM>(), ChatHistoryVC, ChatHistoryContract.ChatHistoryView,
    ConnectingFragment.OnCancelClickListener, ChatBottomSheet.ChatBottomSheetListener, TopUpLimitContract.View,
    ExpertBusyFragment.ExpertBusyFragmentListener, ReviewContainerView.ReviewContainerViewListener,
    ReviewDialog.ReviewDialogListener, PrivateMessagesFragment.PrivateMessagesListener, CouponFeedView.CouponFeedListener,
    AfterChatMessagesView.AfterChatMessagesListener, GalleryView.GalleryListener,
    SingleMediaScanner.ScannerListener, AddBalanceContract.View, TipsContract.View,
    CallChatButtons.OnButtonsClickListener, ChatEventsListener, PriceProductSelectedListener {

    companion object {
        private val TAG: String = ChatHistoryActivity::class.java.simpleName
    }

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var analyticsV2: AnalyticsV2

    private var userRole: UserRole? = null

    @Inject
    lateinit var chatHistoryVM: ChatHistoryVM

    private var historyLoaded = false

    @Inject
    lateinit var eventBus: EventBus

    private var chatState: ChatState? = null
    private var chatRoomId: String? = null
    /**
     * paymentAmount and productId hold the pending purchase used by onSuccess.
     */
    private var paymentAmount = 0f
    private var productId = 0
    private var pendingCount = 0
    private var cameraImageUri: Uri? = null
    private var expert: Expert? = null
    private var selectedPosition = 0

    @Inject
    lateinit var paymentCompleteHandler: PaymentCompleteHandler

    @Inject
    lateinit var paymentFlowLauncher: ActivityPaymentFlowLauncher

    @Inject
    lateinit var paymentManager: PaymentManager

    @Inject
    lateinit var player: RecordingPlayer

    private var chatType: ChatType? = null

    private var alertDialog: AlertDialog? = null

    private lateinit var paginationHelper: ReversedPaginationHelper

    private val couponFeedView: CouponFeedView by bindView(R.id.coupon_feed_view)

    private val buttonInfo: View by bindView(R.id.button_info)

    private val layoutReportMessage: View by bindView(R.id.layout_report_message_chat)

    private val textViewReport: TextView by bindView(R.id.textViewReportChat)

    private val layoutNoPhone: View by bindView(R.id.layout_no_phone)

    private val reviewContainerView: ReviewContainerView by bindView(R.id.review_container_view)

    private lateinit var balanceLazy: Lazy<AddBalanceContract.Presenter>

    private lateinit var tipsPresenterLazy: Lazy<TipsContract.Presenter>

    private lateinit var notificationManager: Lazy<ChatNotificationManager>

    private lateinit var appBrand: AppBrand
    private lateinit var timeFormat: SimpleDateFormat

    private lateinit var verificationReceiver: BroadcastReceiver

    /**
     * IDLE means no chat is running, CONNECTING means a request is pending, and ACTIVE means a
     * live chat.
     */
    enum class ChatState { IDLE, CONNECTING, ACTIVE }

    override fun onPrivateMessagesReceived(privateMessages: List<PrivateMessage?>) {
        // Private messages are not shown over a live chat, an open review or the tips panel; they
        // are dropped, not queued.
        if (chatState == ChatState.ACTIVE || isReviewContainerVisible || isTipsVisible) {
            return
        }
        // Without an opponent id or name there is nothing to address the fragment to, so the
        // messages are ignored.
        val expertId = viewModel.getOpponentId() ?: return
        val expertName = viewModel.getOpponentName() ?: return
        showPrivateMessages()
        // The cast needs the received list to be an ArrayList at runtime; any other List type
        // throws ClassCastException. Socket callbacks can arrive after onSaveInstanceState, so the
        // commit allows state loss, and the fragment may be missing after a restore.
        supportFragmentManager.beginTransaction().replace(R.id.holder_private_messages,
            PrivateMessagesFragment.newInstance(expertId, expertName, privateMessages as ArrayList<PrivateMessage?>),
            PrivateMessagesFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    override fun onRateClick(id: Long, type: String, rating: Float) {
        ReviewDialog.newInstance(rating, id, type, viewModel.getOpponentName())
            .show(supportFragmentManager, "TAG_REVIEW_DIALOG")
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String?>, grantResults: IntArray) {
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
            1243 -> VoiceRecordingExtensions.audioPermissionsResponse(this, permissions, grantResults) { permission ->
                setVoiceRecordVisible(permission)
                if (!permission) analytics.trackEvent(Events.trackMicrophonePermissionRejected())
            }
        }
        // Called after local handling so fragments still receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResendAllClicked() {
        viewModel.onResendAllClicked()
    }

    override fun onResendClicked(mid: String) {
        viewModel.onResendClicked(mid)
    }

    override fun onResume() {
        super.onResume()
        // Only users have a balance to refresh.
        if (userRole == UserRole.USER) syncUserInfo()
        galleryView.notifyDataSetChanged()
        // The purchase event is sticky, so it outlives the purchase screen. Removing it before
        // handling means a later onResume cannot apply the same purchase twice.
        val event = EventBus.getDefault().getStickyEvent(OnPurchaseSuccessfulEvent::class.java)
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event)
            // The product id is read back from preferences because the field may have been reset
            // to 0 if the activity was recreated during payment.
            productId = SharedPreferenceHelper.getProductId(this)
            onPaymentSuccess()
        }
    }

    override fun onReviewCloseClick(id: Long, type: String) {
        SharedPreferenceHelper.setChatRating(this, "-1")
        SocketService.getInstance().sendEvent(SocketAction.CLOSE_REVIEW, id, type)
        showCallChatButtons()
    }

    override fun onRoomLogin() {
        showReconnecting()
    }

    override fun onRoomPaused() {
        ChatCallState.ongoing = false
        chronometerChat.stop()
        if (userRole == UserRole.USER) {
            setVoiceRecordPaused(true)
            // For users, a pause opens the top-up screen with request code 1 in KEEP_CONVERSATION
            // mode. The mode is cast to Parcelable to pick that putExtra overload. Experts only
            // get the timer stopped.
            startActivityForResult(Intent(this, AddFoundsActivity::class.java)
                .putExtra("intent.from.chat", true)
                .putExtra("extras.add.balance.EXTRA_SCREEN", "live chat")
                .putExtra("expert_id", viewModel.getOpponentId())
                .putExtra("expert.avatar", viewModel.getOpponent()?.getAvatar())
                .putExtra("intent.balance_screen_mode", BalanceScreenMode.KEEP_CONVERSATION as Parcelable)
                .putExtra("expert.name", viewModel.getOpponentName())
                .putExtra("intent.chat.id", viewModel.getRoomId()), 1)
            // Must follow startActivityForResult to replace the default transition with a slide
            // from the top.
            overridePendingTransition(R.anim.slide_in_top, R.anim.no_anim)
        }
    }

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

    override fun onRoomUnpaused(id: Long) {
        layoutChatInput.setMessageInputEnabled(true)
        startChronometer(id)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The camera Uri is kept across recreation so a photo taken while the activity was
        // destroyed can still be found.
        outState.putParcelable("URI", cameraImageUri)
        outState.putSerializable("KEY_EXPERT", expert)
    }

    override fun onScanCompleted() {
        galleryView.notifyDataSetChanged()
    }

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

    override fun onSocketStateChecked() {
        SocketService.getInstance().sendEvent(SocketAction.CHAT_LOGIN,
            appBrand, viewModel.getOpponentId() ?: 0L)
        // Set to IDLE before endChat so the end path does not see a connecting or active chat.
        chatState = ChatState.IDLE
        closeProgressDialog()
        // The elapsed chat time is now minus the chronometer base. For example, base 1_000_000 and
        // now 1_090_000 give 90_000 ms.
        endChat(SystemClock.elapsedRealtime() - chronometerChat.base, false, false)
    }

    override fun onStart() {
        super.onStart()
        paginationHelper.subscribe()
        // The receiver is registered and unregistered under the same USER check, so the two calls
        // stay paired as long as userRole does not change between onStart and onStop.
        if (userRole == UserRole.USER) {
            val filter = IntentFilter()
            filter.addAction("com.pellatro.action.ACTION_SHOW_VERIFICATION_ALERT")
            filter.addAction("com.pellatro.action.ACTION_HIDE_VERIFICATION_ALERT")
            LocalBroadcastManager.getInstance(this).registerReceiver(verificationReceiver, filter)
        }
        setVoiceRecordPaused(false)
    }

    override fun onStop() {
        paginationHelper.unsubscribe()
        viewModel.onStop()
        if (userRole == UserRole.USER) LocalBroadcastManager.getInstance(this).unregisterReceiver(verificationReceiver)
        super.onStop()
        // Recording stays paused while the screen is stopped and is resumed in onStart.
        setVoiceRecordPaused(true)
    }

    override fun onSubmitReviewClick(reviewText: String, rating: Float, id: Long, reviewType: String) {
        viewModel.onSubmitReviewClick(reviewText, rating, id, reviewType) {
            scheduleHistoryScroll()
            showCallChatButtons()
        }
    }

    override fun onSuccess(type: String, id: Long) {
        historyLoaded = true
        // Analytics fields are filled before the payment flow starts, so they describe this
        // purchase.
        purchaseAnalyticsHelper.setPurchaseScreen("live chat")
        purchaseAnalyticsHelper.setClickSource(sessionTag)
        purchaseAnalyticsHelper.setOrderId(productId.toString())
        purchaseAnalyticsHelper.setCredit(paymentAmount.toDouble())
        // paymentAmount is charged in USD, and the (type, id) pair is passed along with it.
        paymentFlowLauncher.startPaymentWithMethods(amountOf(paymentAmount, "USD"), type to id)
    }

    override fun onSyncUserInfoReceived(balance: Float) {
        SharedPreferenceHelper.setBalance(this, balance)
    }

    override fun onTimerCorrected(deltaTime: Long) {
        // Stopped before restarting so the old tick cycle does not continue with the stale base.
        chronometerChat.stop()
        startChronometer(deltaTime)
    }

    override fun onTimerStarted() {
        if (userRole == UserRole.EXPERT) chronometerChat.visibility = View.VISIBLE
        // Setting base to now makes the display start at 00:00.
        chronometerChat.base = SystemClock.elapsedRealtime()
        chronometerChat.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { updateChronometer(this, it) }
        chronometerChat.start()
    }

    override fun onTipsAdded(amount: Float, success: Boolean) {
        // A failed tip falls back to a direct payment for the same amount; a successful one only
        // refreshes the balance.
        if (!success) startPayment(amount) else syncUserInfo()
        hideLoading()
    }

    override fun onTipsAddedError(amount: Float, message: String) {
        startPayment(amount)
    }

    override fun onTipsReceived(tips: IntArray) {
        hideCouponFeed()
        callChatButtons.visibility = View.GONE
        tipsContainerView.visibility = View.VISIBLE
        tipsContainerView.setTips(tips)
        tipsContainerView.setClickListener { onTipSelected(this, it) }
    }

    override fun onUserMessagesReceived(afterChatMessages: List<AfterChatMessage?>) {
        val view = findViewById<AfterChatMessagesView>(R.id.view_after_chat_messages)
        view.setData(afterChatMessages, viewModel.getRoomId(), "chat", viewModel.getChatId())
        view.setListener(this)
        view.visibility = View.VISIBLE
    }

    override fun onWriteStatusReceived() {
        // The list auto-scrolls to the typing indicator only when needAutoScroll accepts the last
        // visible position.
        viewModel.showTyping(true, viewModel.needAutoScroll(getLastVisibleItemPosition()))
    }
}
