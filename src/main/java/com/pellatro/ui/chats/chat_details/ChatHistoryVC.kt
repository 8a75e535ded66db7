/*
 * Callbacks the chat history screen implements so its logic can report coupon results, start a
 * chat, prompt for a resend, a purchase or a mandatory sign-in, and stop voice recording.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.ui.base.mvvm.ViewCallback

interface ChatHistoryVC : ViewCallback {
    /**
     * Receives the id of the coupon that was just added.
     */
    fun onCouponAdded(couponId: Int)
    fun startChatWithAdvisor(chatType: ChatType)
    fun showResendPopup(message: HistoryMessage)
    fun showCouponPopup(popup: AddUserCouponResponsePopup)
    /**
     * Implementers must accept a null product id and a null type.
     */
    fun onBuyProductClicked(newChatProductID: Int?, productPrice: Float, productType: String?)
    fun handleSetNotificationMandatorySignIn()
    fun stopVoiceRecord()
}
