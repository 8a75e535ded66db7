/*
 * Supplies do-nothing profile, coupons and chat-history use cases and a recording player, so
 * ChatHistoryVM can be built without network or media. Every flow is a MutableSharedFlow with no
 * replay or buffer that nothing here ever emits on. The view model's state therefore changes only
 * through the calls a test makes. Request methods ignore their arguments, and being one object,
 * the same instances are shared by every test that uses them.
 */
package com.pellatro.ui.chats.chat_details

import com.base.UiStates
import com.pellatro.audioplayer.RecordedFile
import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.domain.ChatHistoryUseCase
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.ProfileUseCase
import com.pellatro.model.history.ChatPicture
import com.pellatro.model.history.ProfileDetailsRequest
import com.pellatro.model.history.UploadChatImagesRequest
import com.pellatro.model.history.User
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use cases and player that answer nothing, for view model tests.
 */
object ChatFakes {
    val profile = object : ProfileUseCase {
        override val profileDetailsFlow = MutableSharedFlow<UiStates<User>>()
        override suspend fun getProfileDetails(request: ProfileDetailsRequest) {}
    }
    val coupons = object : CouponsUseCase {
        override val couponsFlow = MutableSharedFlow<UiStates<List<com.pellatro.core.socket.model.Coupon>>>()
        override val applyCouponFlow = MutableSharedFlow<UiStates<com.pellatro.model.addusercouponresponse.AddUserCouponResponse>>()
        override val declineCouponFlow = MutableSharedFlow<UiStates<Boolean>>()
        override suspend fun getCoupons(request: com.pellatro.model.UserCouponsRequest) {}
        override suspend fun applyCoupon(request: com.pellatro.model.AddUserCouponRequest) {}
        override suspend fun declineCoupon(request: com.pellatro.model.coupons.DeclineCouponRequest) {}
    }
    val history = object : ChatHistoryUseCase {
        override val uploadedImagesFlow = MutableSharedFlow<UiStates<List<ChatPicture>>>()
        override suspend fun uploadImages(request: UploadChatImagesRequest) {}
    }
    val player = object : RecordingPlayer {
        override val playerState = MutableSharedFlow<RecordingPlayer.PlayerStates>()
        // The file is only named; nothing here creates it, and the reported length is always 0.
        override val recordedFile = RecordedFile(File("voice.m4a"))
        override fun recordedFileLength() = 0
        override fun startRecording() {}
        override fun pauseRecording() {}
        override fun resumeRecording() {}
        override fun stopRecording(forSend: Boolean) {}
        override fun startPlaying() {}
        override fun stopPlaying() {}
        // The callback is never invoked, so a caller waiting on deletion gets no answer.
        override fun deleteRecordedFile(callback: (isDeleted: Boolean, duration: Int) -> Unit) {}
    }
}
