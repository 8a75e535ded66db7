package com.pellatro.ui.chats.chat_details

import android.app.Application
import android.os.Looper
import com.fasterxml.jackson.databind.ObjectMapper
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.model.audio.AudioResponse
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingAudioDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingAudioDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.TypingDH
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.util.resources.DateFormatter
import com.pellatro.util.resources.ResourceProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatHistoryVMTest {
    private lateinit var vm: ChatHistoryVM

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPrefManager(app)
        val resources = ResourceProvider(app)
        vm = ChatHistoryVM(resources, prefs, DateFormatter(app, resources), ChatFakes.profile, ChatFakes.coupons, ChatFakes.history, ChatFakes.player, MandatorySignUpHelper(app, prefs))
        vm.setOpponentId(42)
    }
    private fun incoming(id: Int, me: Int = 0): HistoryMessage = ObjectMapper().readValue(
        """{"id":$id,"mid":"m$id","chat_id":7,"type":3,"message":"in$id","me":$me,"utc":1,"is_read":0}""", HistoryMessage::class.java)

    private val rows get() = vm.messagesState.value.messagesDhs

    @Test
    fun typingShowsForFiveSecondsAndTheEndOfAChatClearsTypingAndReply() {
        vm.updateMessages(listOf(incoming(1)))
        vm.showTyping(true, autoScroll = true)
        assertTrue(rows.last() is TypingDH)
        assertTrue(vm.messagesState.value.smoothScrollToLatest)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(rows.last() is TypingDH)

        vm.showTyping(true, autoScroll = false)
        vm.onReplyClicked(rows[0].id)
        assertEquals(1, vm.replyModeState.value?.id)
        vm.onChatEnded()
        assertFalse(rows.any { it is TypingDH })
        assertNull(vm.replyModeState.value)
    }

    @Test
    fun anIncomingMessageEndsTheOpponentsTyping() {
        vm.showTyping(true, autoScroll = false)
        vm.onChatMessageReceived(incoming(3), autoScroll = false)
        assertEquals(1, rows.size)
    }

    @Test
    fun anUnconfirmedMessageOffersRetryOnceTheDeliveryTimeoutHasPassed() {
        vm.sendTextMessage("hello") {}
        vm.startCheckDeliveredJob()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse((rows.single() as OutgoingMessageDH).showRetry)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue((rows.single() as OutgoingMessageDH).showRetry)
    }

    @Test
    fun historyIsShownPageByPageFromTheNewestMessage() {
        vm.updateMessages((1..120).map { incoming(it) })
        assertEquals(50, rows.size)
        vm.loadMoreMessages()
        assertEquals(100, rows.size)
        assertEquals(PaginationLoadState.HasMore, vm.paginationState.value)
        vm.loadMoreMessages()
        assertEquals(120, rows.size)
        assertEquals(PaginationLoadState.NoMore, vm.paginationState.value)
    }

    @Test
    fun theListFollowsNewMessagesOnlyNearItsEnd() {
        vm.updateMessages((1..10).map { incoming(it) })
        assertTrue(vm.needAutoScroll(8))
        assertFalse(vm.needAutoScroll(5))
        assertTrue(vm.needAutoScroll(-1))
    }

    @Test
    fun serverMessagesFollowTheirIdsAndUnsentOnesFollowInWritingOrder() {
        vm.sendTextMessage("a") {}
        vm.onChatMessageReceived(incoming(5), autoScroll = false)
        vm.sendTextMessage("b") {}
        vm.onChatMessageReceived(incoming(2), autoScroll = false)
        vm.onChatMessageReceived(incoming(5), autoScroll = false)
        assertEquals(listOf("in2", "in5", "a", "b"), rows.map {
            when (it) {
                is IncomingMessageDH -> it.message
                is OutgoingMessageDH -> it.message
                else -> it.toString()
            }
        })
    }

    @Test
    fun aTapOnTheVoiceMessageThatPlaysStopsIt() {
        val voice = ObjectMapper().readValue("""{"id":4,"mid":"m4","chat_id":7,"type":3,"message":"Voice message (4 s)","me":0,"utc":1,
            "audio_path":"http://host/media/4.m4a","audio_length":4}""", HistoryMessage::class.java)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://host/media/4.m4a"), ShadowMediaPlayer.MediaInfo(4000, 0))
        vm.onChatMessageReceived(voice, autoScroll = false)
        vm.onPlayAudioClicked(rows.single().id)
        assertTrue((rows.single() as IncomingAudioDH).isPlaying)
        vm.onPlayAudioClicked(rows.single().id)
        assertFalse((rows.single() as IncomingAudioDH).isPlaying)
    }

    @Test
    fun aSentVoiceMessageBecomesTheServersCopyWhicheverArrivesFirst() {
        fun copy(id: Int) = ObjectMapper().readValue("""{"id":$id,"chat_id":7,"type":3,"message":"Voice message (3 s)","me":1,"utc":1,
            "audio_path":"http://host/media/$id.m4a","audio_length":3}""", HistoryMessage::class.java)
        vm.onChatMessageReceived(incoming(8), autoScroll = false)
        vm.onReplyClicked(rows[0].id)
        vm.addAudioMessage(AudioResponse("http://host/media/9.m4a", 3))
        vm.onChatMessageReceived(copy(9), autoScroll = false)
        vm.onChatMessageReceived(incoming(10), autoScroll = false)
        assertEquals(listOf(IncomingMessageDH::class, OutgoingAudioDH::class, IncomingMessageDH::class), rows.map { it::class })
        assertEquals("in8", (rows[1] as OutgoingAudioDH).repliedMessage)
        assertNull(vm.replyModeState.value)

        vm.onReplyClicked(rows[2].id)
        vm.onChatMessageReceived(copy(11), autoScroll = false)
        vm.addAudioMessage(AudioResponse("http://host/media/11.m4a", 3))
        assertEquals(4, rows.size)
        assertEquals("in10", (rows[3] as OutgoingAudioDH).repliedMessage)
        assertNull(vm.replyModeState.value)
    }

    @Test
    fun aReadReceiptMarksThatAndEveryEarlierSentMessageSeen() {
        vm.updateMessages((10..12).map { incoming(it, me = 1) })
        val before = rows.map { (it as OutgoingMessageDH).statusIconRes }
        vm.updateReadMessageStatus(11)
        val after = rows.map { (it as OutgoingMessageDH).statusIconRes }
        assertEquals(before[2], after[2])
        assertEquals(after[0], after[1])
        assertTrue(after[0] != before[0])
    }
}
