/*
 * Callbacks a view implements so advisor screens can open a chat history, show a coupon popup or
 * play an advisor's video full screen.
 */
package com.pellatro.ui.readings.base_advisors

import android.os.Bundle
import com.pellatro.core.socket.model.ChatType
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.home.Advisor
import com.pellatro.ui.base.mvvm.ViewCallback

interface BaseAdvisorsVC: ViewCallback {

    fun startChatHistory(advisorId: Long, title: String?, bundle: android.os.Bundle?, chatType: ChatType, availableDuration: Int)
    fun showCouponPopup(popup: AddUserCouponResponsePopup, args: Bundle)
    fun showVideoFullScreen(advisor: Advisor)
}
