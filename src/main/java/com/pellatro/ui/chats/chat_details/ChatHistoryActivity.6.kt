package com.pellatro.ui.chats.chat_details

import android.content.BroadcastReceiver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentContainerView
import com.pellatro.R
import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.UserRole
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
import com.pellatro.ui.base.lists.pagination.ReversedPaginationHelper
import com.pellatro.ui.call.ProgressDialogActivity
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.util.ImageUtils
import com.pellatro.util.NotificationHelper
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.AnalyticsV2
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
import com.pellatro.views.chats.ReviewContainerView
import com.pellatro.views.chats.ServiceProductsView

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.text.SimpleDateFormat

import javax.inject.Inject
import kotlin.Lazy

import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ChatHistoryActivity : BaseActivity<ChatHistoryVM>(), ChatHistoryVC,
        ConnectingFragment.OnCancelClickListener, ChatBottomSheet.ChatBottomSheetListener, TopUpLimitContract.View,
        ExpertBusyFragment.ExpertBusyFragmentListener, ReviewContainerView.ReviewContainerViewListener,
        ReviewDialog.ReviewDialogListener, PrivateMessagesFragment.PrivateMessagesListener,
        CouponFeedView.CouponFeedListener, AfterChatMessagesView.AfterChatMessagesListener, GalleryView.GalleryListener,
        SingleMediaScanner.ScannerListener, AddBalanceContract.View, TipsContract.View,
        CallChatButtons.OnButtonsClickListener, ChatEventsListener, PriceProductSelectedListener,
        ChatHistoryContract.ChatHistoryView {

    enum class ChatState {
        IDLE, CONNECTING, ACTIVE
    }

    companion object {
        private val TAG = ChatHistoryActivity::class.java.simpleName

        /**
         * This lives in the companion object, so a single CompositeDisposable is shared by every
         * instance of this activity in the process.
         */
        private var disposables = CompositeDisposable()
    }

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var analyticsV2: AnalyticsV2

    @Inject
    lateinit var chatHistoryVM: ChatHistoryVM

    @Inject
    lateinit var paymentFlowLauncher: ActivityPaymentFlowLauncher

    @Inject
    lateinit var paymentManager: PaymentManager

    @Inject
    lateinit var player: RecordingPlayer

    val layoutUserInfo: ChatProfileInfoView by bindView(R.id.layout_user_info)
    val layoutChatInput: ChatInputView by bindView(R.id.layout_chat_input)
    val inputReplyView: ChatInputReplyView by bindView(R.id.inputReplyView)
    val chronometerChat: Chronometer by bindView(R.id.chronometer)
    val layoutProducts: ServiceProductsView by bindView(R.id.layout_products)
    val buttonGoDown: ChatFastScrollView by bindView(R.id.button_go_down)
    val buttonShownFromSocket: Button by bindView(R.id.button_show_from_socket)
    val holderConnecting: View by bindView(R.id.holder_fragment_connecting)
    val couponFeedView: CouponFeedView by bindView(R.id.coupon_feed_view)
    val buttonInfo: View by bindView(R.id.button_info)
    val galleryView: GalleryView by bindView(R.id.gallery_view)
    val buttonPrivate: ExpertsListButton by bindView(R.id.button_private)
    val layoutReport: LinearLayout by bindView(R.id.layout_report_chat)
    val layoutEndChat: LinearLayout by bindView(R.id.pause_view)
    val layoutVerificationWarning: LinearLayout by bindView(R.id.layout_no_phone)
    val buttonStartVerify: Button by bindView(R.id.start_verify_button)
    val darkPictureImage: ImageView by bindView(R.id.iv_dark_picture)
    val callChatButtons: CallChatButtons by bindView(R.id.call_chat_buttons)
    val fragmentVoiceRecord: FragmentContainerView by bindView(R.id.fragment_voice_record)

    /**
     * Null until the first transition. It is checked only by equality, so null behaves like "not
     * ACTIVE".
     */
    private var chatState: ChatState? = null

    @Inject
    lateinit var eventBus: EventBus

    private var productId: Int = 0
    private var unreadCount: Int = 0
    private var notificationBuilder: NotificationCompat.Builder? = null

    private var cameraImageUri: Uri? = null

    private var expert: Expert? = null

    @Inject
    lateinit var paymentCompleteHandler: PaymentCompleteHandler

    private var chatType: ChatType? = null
    private var userRole: UserRole? = null
    private var alertDialog: AlertDialog? = null

    private lateinit var paginationHelper: ReversedPaginationHelper
    private var isHistoryLoaded: Boolean = false
    private var isScrolledToEnd: Boolean = false

    private lateinit var adapter: Lazy<ChatHistoryAdapter>
    private lateinit var tipsPresenterLazy: Lazy<TipsContract.Presenter?>
    private lateinit var handler: Handler
    private lateinit var busyHandler: Handler
    private lateinit var connectingTimeoutRunnable: Runnable
    private lateinit var timeFormat: SimpleDateFormat

    private lateinit var verificationReceiver: BroadcastReceiver

    override val layoutResId: Int
        get() = R.layout.activity_chat_history

    // -1 means no tip amount was picked
    private fun onTipsAmountSelected(amount: Int) {
        if (amount != -1) {
            // A missing opponent id is sent as 0.
            getTipsPresenter().addTips(amount, getViewModel().getOpponentId() ?: 0L)
        }
        getTipsContainerView().setVisibility(View.GONE)
        requestFuncActions()
    }

    private fun onConnectingTimeout() {
        if (userRole == UserRole.USER) {
            sendChatEventAnalytics("no answer")
        }
        // The analytics event is sent on every timeout for users. State is reset only if the
        // connecting view is still showing, meaning no connection arrived in the meantime.
        if (holderConnecting.getVisibility() == View.VISIBLE) {
            chatState = ChatState.IDLE
            closeProgressDialog()
            requestFuncActions()
        }
    }

    private fun hideButtonShownFromSocket() {
        buttonShownFromSocket.setVisibility(View.GONE)
    }

    private fun openCamera() {
        val uri: Uri? = ImageUtils.createImageUri(applicationContext)
        if (uri == null) {
            Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_LONG).show()
            return
        }
        // Keep the URI so the result for request code 3 can find the captured image.
        cameraImageUri = uri

        // pause chat
        val socketService = SocketService.getInstance()
        socketService.pauseChat(true)

        // The non-null assertion holds because cameraImageUri was just set from a non-null uri.
        val intent = ImageUtils.buildCameraIntent(this@ChatHistoryActivity, cameraImageUri!!)
        startActivityForResult(intent, 3)
    }


    private fun updateNotification(text: String) {
        // Copy the nullable property into a local so it can be smart-cast after the null check.
        val builder = notificationBuilder
        if (builder != null) {
            builder.setContentText(text)
            builder.setWhen(System.currentTimeMillis())
            // Id 123 must match the id cancelled in dismissNotification, or the notification would
            // never be removed.
            getNotificationManager().notify(123, builder.build())
        }
    }

    fun setToolbarTitle(text: String) {
        val nameTextView = getToolbar().findViewById<TextView>(R.id.text_name)
        // Keeps a long name on one line in the toolbar.
        nameTextView.setSingleLine()
        nameTextView.text = text
    }



    private fun showPrivateMessages() {
        callChatButtons.setVisibility(View.GONE)
        setCouponContentVisible(false)
        findViewById<View>(R.id.holder_private_messages).setVisibility(View.VISIBLE)
    }

    private fun startChronometer(duration: Long) {
        // Chronometer counts from an elapsedRealtime base. Moving the base back by duration (in
        // ms) makes it resume from time already spent, so 90000 shows 01:30 straight away.
        chronometerChat.setBase(SystemClock.elapsedRealtime() - duration)
        chronometerChat.start()
    }

    private fun startPayment(price: Float) {
        isScrolledToEnd = true
        // The price is treated as a USD amount.
        paymentFlowLauncher.startPaymentWithMethods(price.amountOf("USD"))
    }

    private fun setVoiceRecordPaused(isPause: Boolean) {
        val voiceRecordFragment = getVoiceRecordFragment()
        // Pausing works in any state, but recording resumes only while the chat is ACTIVE.
        val isActive = chatState == ChatState.ACTIVE
        voiceRecordFragment?.let {
            if (isPause) {
                it.pauseRecord()
            } else if (isActive) {
                // Hide the gallery before recording resumes.
                hideGallery()
                it.resumeRecord()
            }
        }
    }

    private fun isTipsVisible(): Boolean {
        return getTipsContainerView().getVisibility() == View.VISIBLE
    }

    private fun onPaymentSuccess() {
        // Read the product id before clearPurchaseInfo runs below. Reversing the order would pass
        // a cleared value to updateProductPaidMessageStatus.
        productId = SharedPreferenceHelper.getProductId(this)
        getViewModel().updateProductPaidMessageStatus(true, productId)

        SharedPreferenceHelper.clearPurchaseInfo(this)

        hideLoading()
        showPopup(
            getString(R.string.payment_successful_description),
            getString(R.string.payment_successful_title)
        )
    }

    fun applyScrollState(state: ChatHistoryVM.MessagesState) {
        // smoothScrollToLatest is checked first, so it wins when both flags are set.
        when{
            state.smoothScrollToLatest -> {
                getRecyclerViewHistory().smoothScrollToPosition(getChatHistoryAdapter().getItemCount() - 1)
            }
            state.scrollToLatest -> {
                getRecyclerViewHistory().scrollToPosition(getChatHistoryAdapter().getItemCount() - 1)
            }
        }
    }

    private fun startConnecting(bundle: Bundle?) {
        // While a chat or call is ongoing, nothing happens: state is untouched and no dialog
        // opens.
        if (ChatCallState.ongoing) return
        chatState = ChatState.CONNECTING
        ProgressDialogActivity.start(
            this@ChatHistoryActivity, "chat details",
            getSessionTag(), bundle
        )
        showConnecting("")
    }


    private fun startChatOrCall(type: ChatType, productId: Int) {
        // This stores the activity's own expert property, which may still be null. The local
        // expert declared on the next line shadows it from there on.
        SharedPreferenceHelper.setExpertToChat(this, expert)
        // If the view model has no opponent, neither a chat nor a call is started.
        val expert = getViewModel().getOpponent() ?: return

        // Only a text chat moves to CONNECTING and shows the connecting view. A call just opens
        // the progress dialog and leaves chatState as it was.
        if (type == ChatType.TEXT) {
            chatState = ChatState.CONNECTING
            showConnecting("")
            ProgressDialogActivity.startChat(
                this@ChatHistoryActivity, "chat details",
                getSessionTag(), expert.id.toLong(), expert.name, expert.avatar, expert.chatFee.toFloat(), productId
            )
        } else {
            // The call passes getOpponentName() where the text chat passes expert.name.
            ProgressDialogActivity.startCall(
                this@ChatHistoryActivity, "chat details",
                getSessionTag(), expert.id.toLong(), getViewModel().getOpponentName(), expert.avatar, expert.callFee.toFloat(), productId
            )
        }
    }

    private fun updateSocketAnalytics() {
        getSocketAnalyticsEventsHelper().setClickSource(getSessionTag())
        getSocketAnalyticsEventsHelper().setScreen(getFragmentTag())
    }

    private fun dismissNotification() {
        NotificationHelper.cancelNotification(123)
    }


    private fun scheduleHistoryScroll() {
        // Posting defers the scroll until the RecyclerView has handled pending layout, so the
        // newest items exist when it runs.
        getRecyclerViewHistory().post { scrollToLastMessage(this) }
    }



    fun showCoupons(coupons: List<Coupon>) {
        couponFeedView.setClickSource("chat details")
        couponFeedView.setCoupons(coupons)
        couponFeedView.setCurrentScreenExpertId(getViewModel().getOpponentId())
        couponFeedView.setIsFromChatHistoryCoupons()
        couponFeedView.setListener(this)
        // Coupon data is always applied, but the feed is made visible only outside an active chat
        // and when neither the tips nor the review container is showing.
        if (chatState != ChatState.ACTIVE
            && !isTipsVisible()
            && !isReviewContainerVisible()
        ) {
            couponFeedView.setVisibility(View.VISIBLE)
            // Buttons are refreshed only once the expert is known.
            if (expert != null) {
                refreshCallChatButtons()
            }
        }
    }

}
