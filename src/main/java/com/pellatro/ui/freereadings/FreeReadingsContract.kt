/*
 * Splits the free readings screen in two. The presenter takes lifecycle and click events and
 * answers through View calls that show texts, loading, errors, dialogs and share targets. When
 * sharing needs an account the View starts sign-up, and the presenter picks up from its result in
 * handleAfterMandatorySignIn.
 */
package com.pellatro.ui.freereadings

import android.content.Intent
import androidx.annotation.StringRes
import com.pellatro.model.auth.MandatorySignUpErrorResponse
import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

/**
 * MVP contract of the free readings (invite friends) screen.
 */
interface FreeReadingsContract {

    interface View : MvpView {
        fun setFreeReadingsTexts(shortDescr: String, promoCode: String)
        fun enableInviteButtons()
        fun showDetailsAlertDialog(longText: String)
        fun startShareActivity(emailSubject: String, textShort: String)
        fun showFacebookShareDialog(shareLink: String, textShort: String)
        fun copyIntoClipboard(label: String, text: String)
        fun startMandatorySignIn(response: MandatorySignUpErrorResponse)
        fun freeReadingError(message: String)
        fun showLoading()
        fun hideLoading()
        fun showMessage(@StringRes stringRes: Int)
    }

    interface Presenter : MvpPresenter<View> {
        fun onStart()
        /**
         * Overrides the loaded short description, both on screen and in shared texts.
         */
        fun setShortDescr(shortDescr: String)
        fun detailsClicked()
        fun shareClicked()
        fun facebookInviteClicked()
        fun onShareCodeClicked()
        fun copyInviteLinkClicked()
        fun onClosePopup()
        fun handleAfterMandatorySignIn(intent: Intent)
        fun onGmsConnectionFailed()
    }
}
