package com.pellatro.ui.chats.chat_details

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.base.UiStates
import com.pellatro.R
import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.core.socket.model.MessageType
import com.pellatro.core.socket.model.ServiceProduct
import com.pellatro.core.socket.model.UserRole
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.domain.ChatHistoryUseCase
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.ProfileUseCase
import com.pellatro.model.AddReviewRequest
import com.pellatro.model.AddUserCouponRequest
import com.pellatro.model.UserCouponsRequest
import com.pellatro.model.audio.AudioResponse
import com.pellatro.model.history.ProfileDetailsRequest
import com.pellatro.model.history.UploadChatImagesRequest
import com.pellatro.model.history.User
import com.pellatro.model.offline.PrivateMessagesSendRequest
import com.pellatro.network.retrofit.ApiConfig
import com.pellatro.network.retrofit.RestService
import com.pellatro.ui.audiorecord.preparePlayerTime
import com.pellatro.ui.authorization.mandatory_sign_up.CachedData
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.authorization.mandatory_sign_up.ReturnResultDestinationScreen
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.ui.chats.chat_details.adapter.data_holders.BaseMessageDH
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.util.resources.DateFormatter
import com.pellatro.util.resources.ResourceProvider
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The conversation with one opponent: the messages the socket delivers, what this device sends
 * (text, products, pictures, voice), their delivery and read marks, paging, reply mode, the
 * opponent's profile and coupons. The list is published as data holders in messagesState.
 */
class ChatHistoryVM @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val sharedPrefManager: SharedPrefManager,
    private val dateFormatter: DateFormatter,
    private val profileUseCase: ProfileUseCase,
    private val couponsUseCase: CouponsUseCase,
    private val chatHistoryUseCase: ChatHistoryUseCase,
    private val recordingPlayer: RecordingPlayer,
    private val mandatorySignUpHelper: MandatorySignUpHelper,
) : BaseVM<ChatHistoryVC>() {

    /**
     * The rows to show; the scroll flags say how the list follows them once they are in place.
     */
    data class MessagesState(
        val messagesDhs: List<BaseMessageDH> = emptyList(),
        val scrollToLatest: Boolean = false,
        val smoothScrollToLatest: Boolean = false,
    )

    private val store = ChatMessagesStore()
    private val mapper = ChatHistoryDHMapper({ resourceProvider.getString(it) }, { dateFormatter.getFormattedDate(it) })
    private val filters = ChatHistoryFilters()
    private val restService: RestService by lazy { ApiConfig.getRetrofit().create(RestService::class.java) }

    private val _messagesState = MutableStateFlow(MessagesState())
    val messagesState: StateFlow<MessagesState> = _messagesState
    private val _paginationState = MutableStateFlow<PaginationLoadState>(PaginationLoadState.Available)
    val paginationState: StateFlow<PaginationLoadState> = _paginationState
    private val _replyModeState = MutableStateFlow<HistoryMessage?>(null)
    val replyModeState: StateFlow<HistoryMessage?> = _replyModeState
    private val _opponentState = MutableSharedFlow<User>(replay = 1)
    val opponentState: SharedFlow<User> = _opponentState
    private val _couponsListState = MutableSharedFlow<List<Coupon>>(replay = 1)
    val couponsListState: SharedFlow<List<Coupon>> = _couponsListState
    private val _error = MutableSharedFlow<String?>(extraBufferCapacity = 4)
    val error: SharedFlow<String?> = _error

    /** Messages per page of the history. */
    val paginationPerPage: Int get() = filters.perPage

    var opponentId: Long? = null
        private set
    var opponentName: String? = null
        private set
    var opponent: User? = null
        private set
    var chatId: Int? = null
        private set
    var roomId: Long = 0L
        private set
    var callFee: Float = 0f
        private set
    private var chatState: ChatHistoryActivity.ChatState? = null

    private var shown = filters.perPage
    private var typing = false
    private var typingJob: Job? = null
    private var checkDeliveredJob: Job? = null
    private val uploadingMids = ArrayDeque<String?>()
    private var lastChatType: ChatType = ChatType.TEXT
    private var audioPlayer: MediaPlayer? = null
    /** Row id of the voice message playing, if any, and how far it has played. */
    private var playingId: Int? = null
    private var playingJob: Job? = null
    private var played = 0
    private var playedTime: String? = null

    init {
        viewModelScope.launch {
            profileUseCase.profileDetailsFlow.collect {
                when (it) {
                    is UiStates.Success -> {
                        opponent = it.data
                        if (opponentName.isNullOrEmpty()) opponentName = it.data.name
                        _opponentState.emit(it.data)
                        publish()
                    }
                    is UiStates.Error -> _error.emit(it.t.message)
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            couponsUseCase.couponsFlow.collect { if (it is UiStates.Success) _couponsListState.emit(it.data) }
        }
        viewModelScope.launch {
            couponsUseCase.applyCouponFlow.collect {
                when (it) {
                    is UiStates.Success -> it.data.popup?.let { popup -> viewCallback?.showCouponPopup(popup) }
                        ?: viewCallback?.onCouponAdded(lastAppliedCoupon)
                    is UiStates.Error -> _error.emit(it.t.message)
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            chatHistoryUseCase.uploadedImagesFlow.collect { onUploaded(it) }
        }
    }

    private var lastAppliedCoupon = 0

    fun setViewCallback(callback: ChatHistoryVC) {
        viewCallback = callback
    }

    fun setOpponentName(name: String?) {
        if (!name.isNullOrEmpty()) opponentName = name
    }

    /**
     * A different opponent starts a new conversation: the previous one's rows are dropped.
     */
    fun setOpponentId(id: Long) {
        if (opponentId != id) {
            store.clear()
            shown = filters.perPage
            chatId = null
            _replyModeState.value = null
            publish()
        }
        opponentId = id
    }

    fun setChatId(id: Int) {
        chatId = id
    }

    fun setRoomId(id: Long) {
        roomId = id
    }

    fun setChatState(state: ChatHistoryActivity.ChatState?) {
        chatState = state
    }

    fun setCallFee(fee: Float) {
        callFee = fee
    }

    /**
     * Loads the opponent's profile and, for a user, the coupons that apply to this advisor.
     */
    fun initLoadOpponentDetails() {
        val id = opponentId?.takeIf { it > 0 } ?: return
        viewModelScope.launch { profileUseCase.getProfileDetails(ProfileDetailsRequest(id)) }
        if (sharedPrefManager.userRole == UserRole.USER.value()) {
            viewModelScope.launch { couponsUseCase.getCoupons(UserCouponsRequest(id)) }
        }
    }

    //region messages
    /**
     * The socket's history for this chat replaces the rows of the same messages and keeps this
     * device's pending ones.
     */
    fun updateMessages(messages: List<HistoryMessage>) {
        messages.forEach { store.upsert(it) }
        publish(scroll = true)
    }

    fun onChatMessageReceived(message: HistoryMessage, autoScroll: Boolean) {
        store.upsert(message)
        if (message.me != 1) setTyping(false)
        publish(scroll = autoScroll, smooth = true)
    }

    fun onMessageCreated(clientId: Int, mid: String) {
        if (store.onCreated(clientId, mid)) publish()
    }

    fun updateDeliveredMessageStatus(mid: String) {
        if (store.onDelivered(mid)) publish()
    }

    fun updateReadMessageStatus(messageId: Int) {
        if (store.markSeenUpTo(messageId)) publish()
    }

    /**
     * Marks the incoming messages shown between these list positions read and tells the opponent.
     */
    fun readMessage(start: Int, end: Int) {
        val offset = (store.size - shown).coerceAtLeast(0)
        val ids = store.readIncoming((start + offset)..(end + offset))
        if (ids.isNotEmpty()) {
            SocketService.getInstance().sendEvent(SocketAction.READ_MESSAGE, AppBrand.TOUCH, mapOf("ids" to ids, "chat_id" to chatId))
        }
    }

    /**
     * The list follows new rows only while the reader is at most two rows from its end.
     */
    fun needAutoScroll(lastVisiblePosition: Int): Boolean =
        lastVisiblePosition < 0 || lastVisiblePosition >= _messagesState.value.messagesDhs.size - 3

    fun showTyping(show: Boolean, autoScroll: Boolean) {
        setTyping(show)
        publish(scroll = autoScroll, smooth = true)
    }

    private fun setTyping(show: Boolean) {
        typing = show
        typingJob?.cancel()
        if (show) typingJob = viewModelScope.launch {
            delay(TYPING_SHOWN_MS)
            typing = false
            publish()
        }
    }

    /**
     * Shows one more page of older messages; NoMore once all are shown.
     */
    fun loadMoreMessages() {
        if (shown >= store.size) {
            _paginationState.value = PaginationLoadState.NoMore
            return
        }
        _paginationState.value = PaginationLoadState.Loading
        shown += filters.perPage
        filters.isFirstPage = false
        publish()
        _paginationState.value = if (shown >= store.size) PaginationLoadState.NoMore else PaginationLoadState.HasMore
    }

    private fun publish(scroll: Boolean = false, smooth: Boolean = false) {
        val visible = store.all.takeLast(shown)
        filters.lastMessageId = visible.firstOrNull()?.message?.id ?: 0
        _messagesState.value = MessagesState(
            mapper.map(visible, opponent?.avatar, opponentName, typing, playingId, played, playedTime),
            scrollToLatest = scroll && !smooth,
            smoothScrollToLatest = scroll && smooth,
        )
    }
    //endregion

    //region sending
    private fun newOutgoing(type: Int, text: String?): ChatItem {
        val message = HistoryMessage(UUID.randomUUID().toString(), chatId, type, text, System.currentTimeMillis() / 1000)
        return ChatItem(message, sentAt = SystemClock.elapsedRealtime(), replyTo = _replyModeState.value)
    }

    private fun send(item: ChatItem) {
        val data = hashMapOf<String, Any?>("message" to item.message.message, "mid" to item.message.mid, "timeNow" to item.message.utc)
        item.replyTo?.id?.let { data["reply_id"] = it }
        SocketService.getInstance().sendEvent(SocketAction.CHAT_MESSAGE, AppBrand.TOUCH, data)
    }

    private fun addAndSend(item: ChatItem, onSent: () -> Unit) {
        store.addLocal(item)
        _replyModeState.value = null
        publish(scroll = true, smooth = true)
        onSent()
    }

    fun sendTextMessage(message: String?, onSent: () -> Unit) {
        val text = message?.trim().orEmpty()
        if (text.isEmpty()) return
        val item = newOutgoing(MessageType.TYPE_CHAT_MESSAGE.type, text)
        send(item)
        addAndSend(item, onSent)
    }

    fun sendProductMessage(product: ServiceProduct, onSent: () -> Unit) {
        val item = newOutgoing(MessageType.TYPE_CHAT_SERVICE.type, product.name).copy(product = product)
        SocketService.getInstance().sendEvent(SocketAction.PRODUCT_MESSAGE, AppBrand.TOUCH,
            mapOf("product_id" to product.id, "price" to product.price, "mid" to item.message.mid))
        addAndSend(item, onSent)
    }

    /**
     * Uploads the picture for this chat; the row shows the local file until the upload is done.
     */
    fun sendImageMessage(uri: Uri, onSent: () -> Unit) {
        val id = opponentId ?: return
        val item = newOutgoing(MessageType.TYPE_PICTURE.type, null).copy(localUri = uri)
        uploadingMids.addLast(item.message.mid)
        addAndSend(item, onSent)
        viewModelScope.launch { chatHistoryUseCase.uploadImages(UploadChatImagesRequest(id, item.message.mid, uri)) }
    }

    private suspend fun onUploaded(state: UiStates<List<com.pellatro.model.history.ChatPicture>>) {
        if (uploadingMids.isEmpty()) return
        val mid = uploadingMids.first()
        when (state) {
            is UiStates.Success -> {
                val picture = state.data.firstOrNull()
                store.update({ it.message.mid == mid }) {
                    it.copy(delivered = true, failed = false, contentUrl = picture?.content, contentLiteUrl = picture?.contentLite)
                }
            }
            is UiStates.Error -> {
                store.update({ it.message.mid == mid }) { it.copy(failed = true) }
                _error.emit(state.t.message)
            }
            else -> return
        }
        uploadingMids.removeFirst()
        publish()
    }

    /**
     * A voice message the recorder has uploaded is shown as sent; when the server's copy of it came
     * first, that row takes the open reply instead.
     */
    fun addAudioMessage(response: AudioResponse?) {
        val path = response?.path ?: return
        val reply = _replyModeState.value
        if (store.update({ it.audioPath == path }) { it.copy(replyTo = reply) }) {
            _replyModeState.value = null
            publish(scroll = true, smooth = true)
            return
        }
        val item = newOutgoing(MessageType.TYPE_CHAT_MESSAGE.type, null)
            .copy(audioPath = path, audioLength = response.length ?: 0, delivered = true)
        addAndSend(item) {}
    }

    fun onResendClicked(mid: String) {
        val item = store.byMid(mid) ?: return
        resend(item)
        publish()
    }

    fun onResendAllClicked() {
        store.failed().forEach { resend(it) }
        publish()
    }

    fun onRetryClicked(id: Int) {
        val item = itemWithId(id) ?: return
        if (item.failed) viewCallback?.showResendPopup(item.message)
    }

    private fun resend(item: ChatItem) {
        val again = item.copy(failed = false, sentAt = SystemClock.elapsedRealtime())
        store.update({ it.message.mid == item.message.mid }) { again }
        if (item.localUri != null) {
            val id = opponentId ?: return
            uploadingMids.addLast(item.message.mid)
            viewModelScope.launch { chatHistoryUseCase.uploadImages(UploadChatImagesRequest(id, item.message.mid!!, item.localUri)) }
        } else {
            send(again)
        }
    }

    /**
     * Every few seconds, outgoing messages the server has not confirmed in time are marked failed
     * so they can be sent again.
     */
    fun startCheckDeliveredJob() {
        checkDeliveredJob?.cancel()
        checkDeliveredJob = viewModelScope.launch {
            while (isActive) {
                delay(CHECK_DELIVERED_EVERY_MS)
                if (store.failUndelivered(SystemClock.elapsedRealtime(), DELIVERY_TIMEOUT_MS)) publish()
            }
        }
    }

    fun cancelCheckDeliveredJob() {
        checkDeliveredJob?.cancel()
        checkDeliveredJob = null
    }
    //endregion

    //region reply
    fun onReplyClicked(id: Int) {
        _replyModeState.value = itemWithId(id)?.message
    }

    fun onSwipeReplyClicked(position: Int) {
        _replyModeState.value = itemAt(position)?.message
    }

    fun onReplyCanceled() {
        _replyModeState.value = null
    }
    //endregion

    /**
     * The chat is over: typing and reply mode end and nothing is waiting for delivery any more.
     */
    fun onChatEnded() {
        setTyping(false)
        _replyModeState.value = null
        chatState = ChatHistoryActivity.ChatState.IDLE
        stopChatAudioMessagePlaying()
        publish()
    }

    //region coupons, products and calls
    fun onCouponsReceived(coupons: List<Coupon>) {
        viewModelScope.launch { _couponsListState.emit(coupons) }
    }

    fun applyCoupon(couponId: Int) {
        lastAppliedCoupon = couponId
        viewModelScope.launch { couponsUseCase.applyCoupon(AddUserCouponRequest(couponId)) }
    }

    /**
     * Remembers the chat or call so it can be started again after a mandatory sign-up.
     */
    fun onButtonCallChatClicked(chatType: ChatType, couponId: Int) {
        lastChatType = chatType
        mandatorySignUpHelper.mandatorySignUpAction = MandatorySignUpAction.CALL_TO_EXPERT
        mandatorySignUpHelper.returnResultDestinationScreen = ReturnResultDestinationScreen.CHAT_HISTORY
        mandatorySignUpHelper.cachedData = CachedData(advisorId = opponentId ?: 0L)
        viewCallback?.startChatWithAdvisor(chatType)
    }

    fun handleAfterMandatorySignIn(intent: Intent) {
        if (intent.action != "com.pellatro.action.ACTION_AFTER_MANDATORY_SIGN_IN") return
        when (mandatorySignUpHelper.mandatorySignUpAction) {
            MandatorySignUpAction.CALL_TO_EXPERT -> viewCallback?.startChatWithAdvisor(lastChatType)
            MandatorySignUpAction.CHAT_SET_NOTIFICATION -> viewCallback?.handleSetNotificationMandatorySignIn()
            else -> return
        }
        mandatorySignUpHelper.clearState()
    }

    fun advisorMissedClicked(chatType: ChatType) {
        viewCallback?.startChatWithAdvisor(chatType)
    }

    fun callEndedClicked() {
        viewCallback?.startChatWithAdvisor(ChatType.AUDIO)
    }

    fun onBuyProductClicked(id: Int) {
        val product = itemWithId(id)?.product ?: return
        viewCallback?.onBuyProductClicked(product.id, product.price, "product")
    }

    fun updateProductPaidMessageStatus(paid: Boolean, productId: Int) {
        if (store.update({ it.product?.id == productId }) { it.copy(paid = paid) }) publish()
    }
    //endregion

    //region voice messages
    /**
     * Play and pause of a voice message row both land here with the row's id: the playing one
     * stops, any other starts (stopping the one before).
     */
    fun onPlayAudioClicked(id: Int) {
        val path = itemWithId(id)?.audioPath ?: return
        val again = playingId == id
        stopChatAudioMessagePlaying()
        if (again) return
        playingId = id
        publish()
        audioPlayer = MediaPlayer().apply {
            setDataSource(path)
            setOnCompletionListener { stopChatAudioMessagePlaying() }
            setOnPreparedListener {
                it.start()
                followPlaying(it)
            }
            prepareAsync()
        }
    }

    /**
     * While the clip plays, its row's bar and timer follow the player every PLAYING_TICK_MS.
     */
    private fun followPlaying(player: MediaPlayer) {
        playingJob = viewModelScope.launch {
            while (isActive) {
                played = if (player.duration > 0) (player.currentPosition * 100L / player.duration).toInt() else 0
                playedTime = preparePlayerTime(player.currentPosition / 1000)
                publish()
                delay(PLAYING_TICK_MS)
            }
        }
    }

    fun stopChatAudioMessagePlaying() {
        playingJob?.cancel()
        played = 0
        playedTime = null
        audioPlayer?.release()
        audioPlayer = null
        recordingPlayer.stopPlaying()
        if (playingId != null) {
            playingId = null
            publish()
        }
    }
    //endregion

    //region after-chat actions
    /**
     * Leaves the offline advisor the chosen prepared message; timeMap may bound when the user can
     * be reached ("time_from", "time_to", Unix seconds).
     */
    fun onSendPrivateClicked(index: Int, message: String, timeMap: HashMap<String, String>, onSent: () -> Unit) {
        val advisorId = opponentId ?: return
        val request = PrivateMessagesSendRequest(advisorId, index, timeMap["time_from"]?.toLongOrNull(), timeMap["time_to"]?.toLongOrNull())
        viewModelScope.launch {
            val ok = withContext(Dispatchers.IO) {
                runCatching { restService.privateMessagesSend(request).execute().body()?.status == true }.getOrDefault(false)
            }
            if (ok) {
                store.addLocal(newOutgoing(MessageType.TYPE_PRIVATE_MESSAGE.type, message).copy(delivered = true))
                publish(scroll = true, smooth = true)
                onSent()
            } else {
                _error.emit(resourceProvider.getString(R.string.error_unknown))
            }
        }
    }

    fun onSubmitReviewClick(reviewText: String, rating: Float, id: Long, reviewType: String, onDone: () -> Unit) {
        val request = AddReviewRequest(id, rating.toInt(), reviewText)
        viewModelScope.launch {
            val call = if (reviewType == "callback") restService.addCallbackReview(request) else restService.addChatReview(request)
            val ok = withContext(Dispatchers.IO) { runCatching { call.execute().body()?.status == true }.getOrDefault(false) }
            if (ok) {
                sharedPrefManager.chatRating = rating.toInt().toString()
                onDone()
            } else {
                _error.emit(resourceProvider.getString(R.string.error_unknown))
            }
        }
    }
    //endregion

    private fun itemAt(position: Int): ChatItem? = store[position + (store.size - shown).coerceAtLeast(0)]

    private fun itemWithId(id: Int): ChatItem? = store.all.firstOrNull { mapper.rowId(it) == id }

    fun onStop() {
        stopChatAudioMessagePlaying()
    }

    fun onDestroy() {
        cancelCheckDeliveredJob()
        typingJob?.cancel()
        stopChatAudioMessagePlaying()
    }

    companion object {
        const val TYPING_SHOWN_MS = 5_000L
        const val CHECK_DELIVERED_EVERY_MS = 5_000L
        const val DELIVERY_TIMEOUT_MS = 15_000L
        const val PLAYING_TICK_MS = 250L
    }
}
