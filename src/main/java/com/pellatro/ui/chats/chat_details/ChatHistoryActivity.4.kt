package com.pellatro.ui.chats.chat_details

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.UiStates
import com.bumptech.glide.Glide
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.listeners.ChatEventsListener
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.core.socket.model.UserRole
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.fragment.ChatBottomSheet
import com.pellatro.fragment.ConnectingFragment
import com.pellatro.fragment.ExpertBusyFragment
import com.pellatro.fragment.PrivateMessagesFragment
import com.pellatro.fragment.ReviewDialog
import com.pellatro.model.audio.AudioResponse
import com.pellatro.payments.complete.PaymentCompleteVM
import com.pellatro.presentation.balance.AddBalanceContract
import com.pellatro.presentation.balance.TipsContract
import com.pellatro.presentation.balance.TopUpLimitContract
import com.pellatro.ui.audiorecord.VoiceRecordButtonEvent
import com.pellatro.ui.authorization.autologin.SplashActivity
import com.pellatro.ui.base.lists.ChatDividerItemDecoration
import com.pellatro.ui.base.lists.pagination.ReversedPaginationHelper
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.SwipeReplyCallback
import com.pellatro.ui.dashboard.prices.PriceProductSelectedListener
import com.pellatro.util.ExpandCollapseAnimation
import com.pellatro.util.FixedLinearLayoutManager
import com.pellatro.util.NotificationHelper
import com.pellatro.util.SingleMediaScanner
import com.pellatro.util.extentions.bindView
import com.pellatro.views.CallChatButtons
import com.pellatro.views.CouponFeedView
import com.pellatro.views.chats.AfterChatMessagesView
import com.pellatro.views.chats.ChatInputReplyView
import com.pellatro.views.chats.GalleryView
import com.pellatro.views.chats.ReviewContainerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatHistoryActivity : Hilt_ChatHistoryActivity<ChatHistoryVM>(), ChatHistoryVC,
    ConnectingFragment.OnCancelClickListener, ChatBottomSheet.ChatBottomSheetListener,
    TopUpLimitContract.View, ExpertBusyFragment.ExpertBusyFragmentListener,
    ReviewContainerView.ReviewContainerViewListener, ReviewDialog.ReviewDialogListener,
    PrivateMessagesFragment.PrivateMessagesListener, CouponFeedView.CouponFeedListener,
    AfterChatMessagesView.AfterChatMessagesListener, GalleryView.GalleryListener,
    SingleMediaScanner.ScannerListener, AddBalanceContract.View, TipsContract.View,
    CallChatButtons.OnButtonsClickListener, ChatEventsListener, PriceProductSelectedListener,
    ChatHistoryContract.ChatHistoryView {

    private val textStatus: TextView by bindView(R.id.text_status)

    val progressBar: ProgressBar by bindView(R.id.progress)

    private val textViewCancelReportChat: TextView by bindView(R.id.textViewCancelReportChat)

    private val chatHistoryAdapter: ChatHistoryAdapter by lazy {
        ChatHistoryAdapter(this)
    }

    private val handler = Handler(Looper.getMainLooper())


    private var connectingTimeoutScheduled = false

    var userRole: UserRole? = null

    private var mediaUri: Uri? = null
    private var suggestedMessage: String? = null

    var chatState: ChatState? = null
        private set

    private var lastActivityTime: Long = 0
    private var chatRoomId: String? = null

    private var pendingAmount = 0f
    private var pendingCount = 0
    private var unreadCount = 0

    private var notificationBuilder: NotificationCompat.Builder? = null

    private var chatElapsedTime: Long = 0
    private var cameraImageUri: Uri? = null

    private var expert: Expert? = null
    private var chatType: ChatType? = null
    lateinit var paginationHelper: ReversedPaginationHelper
    var historyLoaded = false
    var isScrolledToEnd = false

    enum class ChatState {
        IDLE,
        CONNECTING,
        ACTIVE
    }

    private val swipeReplyCallback: SwipeReplyCallback by lazy {
        SwipeReplyCallback(this)
    }

    private val connectingTimeoutRunnable = Runnable {
    }

    private var connected = false


    /**
     * Both flags mark an action waiting on the payment result. An error drops both, and a success
     * runs each pending action once.
     */
    fun handlePaymentComplete(states: UiStates<PaymentCompleteVM>) {

        when (states) {
            is UiStates.Error -> {
                isScrolledToEnd = false
                historyLoaded = false
            }

            is UiStates.Success -> {
                paymentCompleteHandler.handle()
                if (isScrolledToEnd) {
                    lifecycleScope.launch {
                        // The flag is cleared before addTips runs, so a second Success state does
                        // not add the tip again.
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
                // The result is marked as shown on every Success, whether or not a pending action
                // ran.
                paymentCompleteHandler.paymentStateManager.onResultShown()
            }

            else -> {}
        }
    }


    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }


    private fun hideGoDownButton() {
        buttonGoDown.visibility = View.GONE
        // Hiding the button also resets the unread count, so the badge counts from zero next time.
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
        // A null message hides the reply view and leaves its earlier data in place. The cancel
        // listener is replaced on each call.
        inputReplyView.visibility =
            if (message != null) View.VISIBLE else View.GONE
        // Cancelling clears the reply in the view model and stops any reply audio the voice
        // recorder is playing.
        inputReplyView.setReplyClickListener(object : ChatInputReplyView.ReplyClickListener {
            override fun onCancelReplyClicked() {
                viewModel.onReplyCanceled()
                voiceRecordFragment?.cancelReplayAudio()
            }
        })
        message?.let { inputReplyView.setData(it) }
    }


    private fun animateReconnecting(showReconnecting: Boolean) {
        // The tag holds the last reconnecting state. When no tag is set, it counts as matching the
        // requested state, so the collapse animation runs.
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

    private fun setupRecyclerView() {
        val recyclerView = recyclerViewHistory

        recyclerView.layoutManager = FixedLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = chatHistoryAdapter
        // Fixed size tells RecyclerView that content changes do not alter the list's own size, so
        // it can skip some relayouts.
        recyclerView.setHasFixedSize(true)
        val dividerItemDecoration =
            ChatDividerItemDecoration(
                recyclerView.context,
                ContextCompat.getDrawable(recyclerView.context, R.drawable.item_divider_4dp)
            )
        recyclerView.addItemDecoration(dividerItemDecoration)
        // Pagination counts from the bottom of the list. Each load asks the view model for the
        // next page of paginationPerPage messages.
        paginationHelper = ReversedPaginationHelper(recyclerViewHistory)
            .apply {
                setLoadMoreListener(object : ReversedPaginationHelper.ILoadMoreListener {
                    override fun loadMore() {
                        viewModel.loadMoreMessages()
                    }
                })
                setPaginationChunkCount(viewModel.paginationPerPage)
            }
        recyclerView.addOnLayoutChangeListener { _: View?, _: Int, _: Int, _: Int, bottom: Int, _: Int, _: Int, _: Int, oldBottom: Int ->
            val layoutManager = recyclerViewHistory.layoutManager as LinearLayoutManager?
            if (bottom < oldBottom && layoutManager != null
                && layoutManager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION
                && layoutManager.findLastVisibleItemPosition() == chatHistoryAdapter.itemCount - 1
            ) {
                hideGoDownButton()
            }
            // Every layout pass marks the visible range as read, not only passes that shrink the
            // list.
            layoutManager?.apply {
                markMessageRangeRead(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is SCROLL_STATE_IDLE. Messages are marked read and the go-down button is
                // updated only once scrolling stops, not on every frame.
                if (newState == 0) {
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager?
                    if (layoutManager != null) {
                        markMessageRangeRead(
                            layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.findLastVisibleItemPosition()
                        )
                        // The NO_POSITION check matters on an empty list. There itemCount - 1 is
                        // -1, the same value as NO_POSITION, and without the check an empty list
                        // would count as scrolled to the end.
                        if (layoutManager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION && layoutManager.findLastVisibleItemPosition() == chatHistoryAdapter.itemCount - 1) {
                            hideGoDownButton()
                        } else {
                            showGoDownBadge()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                layoutUserInfo.onScrolled(dy)
                // The coupon strip follows the scroll only while the private button is hidden and
                // there is at least one coupon.
                if (buttonPrivate.visibility != View.VISIBLE) {
                    val coupons = couponFeedView.coupons
                    if (coupons.isNotEmpty()) {
                        scrollableCouponContent.onScrolled(dy)
                    }
                }
            }
        })
        if (recyclerViewHistory.itemAnimator != null) {
            // A zero change duration stops the cross-fade when an item is updated in place.
            recyclerViewHistory.itemAnimator!!.changeDuration = 0
        }

        ItemTouchHelper(swipeReplyCallback).attachToRecyclerView(recyclerView)
    }


    private fun showReviewContainer(
        expertId: Long,
        expertName: String?,
        chatId: Long
    ) {
        reviewContainerView.setData(viewModel.opponentName, chatId, expertName)
        reviewContainerView.setListener(this)
        reviewContainerView.visibility = View.VISIBLE
        callChatButtons.visibility = View.GONE
    }

    private val isReviewContainerVisible: Boolean
        get() = reviewContainerView.visibility == View.VISIBLE

    private fun showChatNotification() {
        // No notification is built unless both the opponent id and the name are known.
        val opponentId = viewModel.opponentId ?: return
        val opponentName = viewModel.opponentName ?: return
        notificationManager.cancel(7)
        val intent =
            Intent(this, SplashActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(
                Intent.CATEGORY_LAUNCHER
            ).putExtra("EXTRA_USER_ID", opponentId).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        // FLAG_UPDATE_CURRENT puts the current extras into an existing PendingIntent with request
        // code 1, so a tap opens the current opponent. FLAG_IMMUTABLE is required from Android 12
        // on.
        val pendingIntent = PendingIntent.getActivity(
            this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        // Channels exist only from API 26 on. Creating the "chat" channel again with the same id
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = ZodiacApplication.get().getString(R.string.chat)
            val description = "Chat notification channel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("chat", name, importance)
            channel.description = description
            notificationManager.createNotificationChannel(channel)
        }

        notificationBuilder = NotificationCompat.Builder(this, "chat")
            .setSmallIcon(NotificationHelper.notificationIcon)
            .setOngoing(true)
            .setContentTitle(opponentName)
            .setContentIntent(pendingIntent)
            .setSound(mediaUri)

        // The avatar is loaded synchronously, so it runs off the main thread
        Thread {
            try {
                val bitmap: Bitmap = Glide.with(this).asBitmap()
                    .load(viewModel.opponent?.avatar).submit().get()
                // The large icon is set on the builder only after the bitmap arrives. A
                // notification built before then has no large icon.
                notificationBuilder!!.setLargeIcon(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    private fun observeVoiceRecord() {
        if (voiceRecordFragment != null) {
            // DELETE_RECORD hides the recorder and adds no message. CLOSE_RECORD_VIEW hides it and
            // still passes on the event's payload. A payload that is not an AudioResponse reaches
            // addAudioMessage as null.
            voiceRecordFragment!!.clicks.observe(this) { event: VoiceRecordButtonEvent ->
                if (event == VoiceRecordButtonEvent.DELETE_RECORD) {
                    setVoiceRecordVisible(false)
                    return@observe
                } else if (event == VoiceRecordButtonEvent.CLOSE_RECORD_VIEW) {
                    setVoiceRecordVisible(false)
                }
                val response = event.obj
                viewModel.addAudioMessage(response as? AudioResponse)
            }
        }
    }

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

    private fun onCallStarted(intentResult: Boolean, chatMessage: String?) {
        // The start-call data is removed so a later read of this intent does not act on it again.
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

    private fun applyChatType(chatType: ChatType?) {
        val btn =
            callChatButtons.findViewById<View>(if (ChatType.TEXT === chatType) R.id.button_chat else R.id.button_call)
        // The chosen button is disabled here, and nothing in this method enables it again.
        btn.setEnabled(false)
        startChatOrCall(chatType, currentCouponId)
    }
}
