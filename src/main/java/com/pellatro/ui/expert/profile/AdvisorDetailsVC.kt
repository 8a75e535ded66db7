/*
 * Declares the callbacks a view implements for an expert's profile screen, letting presentation
 * logic open chats, report coupon results, show popups, open profile editing and render chat and
 * call buttons, on top of the base ViewCallback contract.
 */
package com.pellatro.ui.expert.profile

import android.os.Bundle
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.ui.base.mvvm.ViewCallback

interface AdvisorDetailsVC : ViewCallback {

    /**
     * Because bundle has a default and comes before chatType, callers that leave out bundle must
     * pass chatType by name.
     */
    fun startChatHistory(id: Long, idInApp: String?, bundle: Bundle? = null, chatType: ChatType)

    fun onButtonPrivateClicked(id: Long, idInApp: String)

    fun showSuccessfullyGrabbedCoupon()

    fun showEditProfileScreen(expert: Expert, listLanguageQualifications: List<String>,
                             listLanguages: Int)

    fun onVideoClicked(expertID: Long, expertIDInApp: String?)

    fun showGradErrorMessage(opponentName: String, opponentID: String)

    fun startChatCallWithProgressDialog(bundle: Bundle)

    fun renderChatAndCallButtons(expert: Expert?, coupon: Coupon?)

    fun showPopup(subscriptionPopup: AddUserCouponResponsePopup, bundle: Bundle?)

}
