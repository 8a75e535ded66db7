/*
 * Lists what the chats list view must implement beyond ViewCallback: handling item taps and long
 * presses, and opening a chat, a call or a coupon popup when asked.
 */
package com.pellatro.ui.chats.list

import android.os.Bundle
import com.pellatro.core.socket.model.ChatType
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.history.HistoryItem
import com.pellatro.ui.base.mvvm.ViewCallback

interface ChatsVC : ViewCallback {
    fun onChatClicked(historyItem: HistoryItem)
    fun onChatLongClicked(historyItem: HistoryItem)
    fun startChatHistory(
        chatId: Long,
        name: String?,
        bundle: Bundle?,
        chatType: ChatType,
        status: Int
    )

    fun startChatCallWithProgressDialog(bundle: Bundle?)

    /**
     * Takes a non-null Bundle, unlike the two chat-opening methods above.
     */
    fun showCouponPopup(
        addUserCoupon: AddUserCouponResponsePopup,
        chatData: Bundle
    )
}
