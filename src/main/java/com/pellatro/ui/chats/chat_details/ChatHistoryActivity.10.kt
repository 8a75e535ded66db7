package com.pellatro.ui.chats.chat_details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.core.socket.model.UserRole
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.fragment.ChatBottomSheet
import com.pellatro.fragment.ConnectingFragment
import com.pellatro.fragment.ExpertBusyFragment
import com.pellatro.fragment.PrivateMessagesFragment
import com.pellatro.fragment.ReviewDialog
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.presentation.balance.AddBalanceContract
import com.pellatro.presentation.balance.TipsContract
import com.pellatro.presentation.balance.TopUpLimitContract
import com.pellatro.ui.base.lists.pagination.ReversedPaginationHelper
import com.pellatro.ui.coupon.details.CouponDetailsActivity
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper
import com.pellatro.util.events.BalanceEvent
import com.pellatro.util.events.CouponRedeemEvent
import com.pellatro.util.events.chat.ChatCouponClickEvent
import com.pellatro.util.events.chat.ChatEnterRoomEvent
import com.pellatro.util.events.chat.CloseConnectionScreenEvent
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CallChatButtons
import com.pellatro.views.CouponFeedView
import com.pellatro.views.chats.AfterChatMessagesView
import com.pellatro.views.chats.GalleryView
import com.pellatro.views.chats.ReviewContainerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ChatHistoryActivity :
    BaseActivity<ChatHistoryVM>(),
    ChatHistoryVC,
    ConnectingFragment.OnCancelClickListener,
    ChatBottomSheet.ChatBottomSheetListener,
    TopUpLimitContract.View,
    SingleMediaScanner.ScannerListener,
    AddBalanceContract.View,
    TipsContract.View,
    CallChatButtons.OnButtonsClickListener,
    ChatEventsListener,
    PriceProductSelectedListener,
    ReviewContainerView.ReviewContainerViewListener,
    ExpertBusyFragment.ExpertBusyFragmentListener,
    ReviewDialog.ReviewDialogListener,
    ChatHistoryContract.ChatHistoryView,
    PrivateMessagesFragment.PrivateMessagesListener,
    CouponFeedView.CouponFeedListener,
    AfterChatMessagesView.AfterChatMessagesListener, GalleryView.GalleryListener {

    enum class ChatState {
        IDLE,
        CONNECTING,
        ACTIVE
    }

    /**
     * Starts as IDLE. It becomes IDLE again when the connection screen is closed.
     */
    var chatState: ChatState? = ChatState.IDLE
    var userRole:UserRole? = null
    private var progressBar: AlertDialog? = null
    private var alertDialog: AlertDialog? = null
    private var mediaUri: Uri? = null

    @Inject
    lateinit var purchaseAnalyticsHelper: PurchaseAnalyticsHelper

    @Inject
    lateinit var socketAnalyticsEventsHelper: SocketAnalyticsEventsHelper

    @Inject
    lateinit var starterHandler: ChatStartedHandler

    @Inject
    lateinit var superPropertiesHelper: SuperPropertiesHelper

    private lateinit var paginationHelper: ReversedPaginationHelper
    private lateinit var skeletonScreen: SkeletonScreen

    val layoutChatInput: ChatInputView by bindView(R.id.layout_input)
    val layoutReport: LinearLayout by bindView(R.id.layout_report)
    val textViewReportMessage: TextView by bindView(R.id.textViewReportMessage)
    val textViewCancelReport: TextView by bindView(R.id.textViewCancelReport)
    val textViewReport: TextView by bindView(R.id.textViewReport)
    val callChatButtons: CallChatButtons by bindView(R.id.call_chat_buttons)
    val layoutVerificationWarning: LinearLayout by bindView(R.id.layout_no_phone)
    val textEnterNumber: TextView by bindView(R.id.text_enter_number)
    val darkPictureImage: ImageView by bindView(R.id.no_phone_dark_picture)
    val buttonStartVerify: Button by bindView(R.id.button_start_verify)
    private val layoutReportChat: LinearLayout by bindView(R.id.layout_report_chat)
    private val layoutReportMessageChat: LinearLayout by bindView(R.id.layout_report_message_chat)
    val couponFeedView: CouponFeedView by bindView(R.id.coupon_feed_view)

    /**
     * Listener callbacks that this screen does not act on are left empty.
     */
    override fun onReadStatusReceived() {
    }

    override fun onChatLogout() {
    }

    /**
     * The coupon id is taken from the popup's coupon, and no product is linked.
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
        // Anchored to the activity's root view.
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
     * Builds the dialog once and reuses it, so repeated calls update the title and message of one
     * dialog instead of stacking several. Dismissing it goes through onDialogDismiss.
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

    @SuppressLint("SetTextI18n")
    fun showVerifyAlert(context: Context)
    {
        layoutVerificationWarning.visibility = View.VISIBLE
        // Any role other than USER, including a null role, gets the "receive a call" wording.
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
        // Hides the call/chat buttons and the coupon content while the phone warning is shown. The
        // chat button is re-enabled so it works once the buttons are visible again.
        callChatButtons.visibility = View.GONE
        setCouponContentVisible(false)
        callChatButtons.findViewById<View>(R.id.button_chat).isEnabled = true
    }

    override fun showReportButton() {
        layoutChatInput.showReportButton()
    }

    override fun showReportView(message: String) {
        layoutReport.visibility = View.VISIBLE
        textViewReportMessage.text = message
        textViewCancelReport.setOnClickListener { hideReportOnClick(this, it) }
        textViewReport.setOnClickListener { onReportClicked(this, it) }
    }

    /**
     * The bottom sheet is keyed by the message's mid, so a resend acts on that message.
     */
    override fun showResendPopup(message: HistoryMessage) {
        val bottomSheet = ChatBottomSheet.newInstance(message.mid)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun startChatWithAdvisor(chatType: ChatType) {
        applyChatType(chatType)
    }

    /**
     * Pauses the recording instead of discarding it.
     */
    override fun stopVoiceRecord() {
        setVoiceRecordPaused(true)
    }

    override fun initViewModel(): ChatHistoryVM {
        return chatHistoryVM
    }

    fun onSendUserMessageClicked(
        fileType: Int,
        time: Long,
        type: String,
        transactionId: Int,
        customMessage: String,
        gtmStatus: Int,
        chatSegmentId: Int
    ) {

        // Sent through the shared socket service instance. The after-chat messages are hidden once
        // a new message goes out.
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
        // Only the exact message "intent_start_chat" starts a text chat; any other message,
        // including null, starts an audio chat.
        val type =
            if (event.message == "intent_start_chat") ChatType.TEXT else ChatType.AUDIO
        applyChatType(type)
    }

    /**
     * Runs on the main thread because it reads the coupon feed view and starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatCouponClickEvent) {
        // With an empty coupon feed, actions are requested again before the details screen opens.
        if (!couponFeedView.hasCoupons()) {
            requestFuncActions()
        }
        // The intent is built with the application context, and the new-task flag is added to it.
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

    /**
     * Any close of the connection screen returns the chat to IDLE, closes the progress dialog and
     * refreshes the available actions. The event itself is never read, so a null event is
     * accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseConnectionScreenEvent?) {
        chatState = ChatState.IDLE
        closeProgressDialog()
        requestFuncActions()
    }

    @Subscribe
    fun onEvent(event: CouponRedeemEvent) {
        val couponId = event.couponId
        viewModel.applyCoupon(couponId)
    }

    /**
     * Companion members are shared by every instance of this activity, so this container is not
     * tied to any one screen.
     */
    companion object {
        var compositeDisposables = CompositeDisposable()
    }
}
