/*
 * Keeps the screen state the view lacks: the loaded texts, an optional short-description override,
 * the cached invite link and one pending share. onStart loads the texts until a load succeeds.
 * Each share button passes its action to withShareLink, which runs it with the cached link or
 * fetches the link first. Every request except the close report uses requestTag, taken from the
 * constructor's tag.
 */
package com.pellatro.ui.freereadings

import android.content.Intent
import com.pellatro.R
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.FreeReadingTextRequest
import com.pellatro.model.FreeReadingTextResponse
import com.pellatro.model.GetShareLinkResponse
import com.pellatro.model.Secret
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.presentation.base.BasePresenter
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper

/**
 * Loads the offer texts (free-reading-text: title = short description, message = terms, button =
 * the user's promo code) and the user's invite link (get-share-link: message). Sharing needs the
 * link; a guest is first sent to mandatory sign-up (error 24) and the share is done on return.
 */
class FreeReadingsPresenter(
    tag: Any?,
    private val mandatorySignUpHelper: MandatorySignUpHelper
) : BasePresenter<FreeReadingsContract.View>(), FreeReadingsContract.Presenter {

    /**
     * Set by setShortDescr. When non-null it wins over the loaded title, both on screen and in
     * every shared text.
     */
    private var shortDescrOverride: String? = null
    private var shortDescr = ""
    private var longText = ""
    private var promoCode = ""
    /**
     * Set only by a successful load, so a failed load is retried on the next onStart.
     */
    private var textsLoaded = false
    /**
     * Cached after the first good fetch and dropped after sign-up, so the next share fetches it
     * again.
     */
    private var shareLink: String? = null
    /** The share the user asked for while the link was unknown or an account was needed. */
    private var pendingShare: ((String) -> Unit)? = null

    init {
        requestTag = tag
    }

    override fun onStart() {
        if (!textsLoaded) loadTexts()
    }

    private fun loadTexts() {
        view?.showLoading()
        restService.freeReadingText(FreeReadingTextRequest())
            .enqueue(object : CancelableCallback<BaseResponse<FreeReadingTextResponse>>(requestTag) {
                override fun onResponse(response: BaseResponse<FreeReadingTextResponse>) {
                    view?.hideLoading()
                    if (response.status) {
                        textsLoaded = true
                        // Missing fields become empty strings, so an absent button gives an empty
                        // promo code.
                        shortDescr = response.title.orEmpty()
                        longText = response.message.orEmpty()
                        promoCode = response.button.orEmpty()
                        view?.setFreeReadingsTexts(shortDescrOverride ?: shortDescr, promoCode)
                    } else {
                        view?.freeReadingError(response.errorMsg.orEmpty())
                    }
                    // Runs on success and failure alike, so sharing works even without texts; the
                    // shared texts then start with an empty description.
                    view?.enableInviteButtons()
                }

                override fun onError(t: Throwable) {
                    view?.hideLoading()
                    view?.freeReadingError(t.message.orEmpty())
                    view?.enableInviteButtons()
                }
            })
    }

    /**
     * Before the load finishes this only stores the value, and the load's result shows it.
     */
    override fun setShortDescr(shortDescr: String) {
        shortDescrOverride = shortDescr
        if (textsLoaded) view?.setFreeReadingsTexts(shortDescr, promoCode)
    }

    private val textShort: String
        get() = shortDescrOverride ?: shortDescr

    override fun detailsClicked() {
        view?.showDetailsAlertDialog(longText)
    }

    override fun shareClicked() = withShareLink { view?.startShareActivity(textShort, "$textShort $it") }

    override fun facebookInviteClicked() = withShareLink { view?.showFacebookShareDialog(it, textShort) }

    /**
     * trim covers an empty promo code: "" plus a link gives " link", which is sent as just the
     * link.
     */
    override fun onShareCodeClicked() = withShareLink { view?.startShareActivity(textShort, "$promoCode $it".trim()) }

    override fun copyInviteLinkClicked() = withShareLink { view?.copyIntoClipboard(LINK_LABEL, it) }

    override fun onClosePopup() {
        restService.freeReadingClosed(Secret()).enqueue(object : CancelableCallback<BaseResponse<EmptyResponse>>() {
            override fun onResponse(response: BaseResponse<EmptyResponse>) = Unit
            override fun onError(t: Throwable) = Unit
        })
    }

    /** Back from mandatory sign-up as a registered user: the asked-for share is done now. */
    override fun handleAfterMandatorySignIn(intent: Intent) {
        // Other intents change nothing; the pending share and the cached link stay as they are.
        if (intent.action != ACTION_AFTER_MANDATORY_SIGN_IN) return
        mandatorySignUpHelper.clearState()
        shareLink = null
        // Nothing runs when no share was waiting.
        pendingShare?.let { withShareLink(it) }
    }

    override fun onGmsConnectionFailed() {
        view?.showMessage(R.string.google_play_services_error)
    }

    private fun withShareLink(action: (String) -> Unit) {
        // With a cached link the action runs at once, and any older pending share is dropped.
        shareLink?.let {
            pendingShare = null
            action(it)
            return
        }
        // The newest action replaces any earlier one, so only the last button pressed runs after
        // sign-up.
        pendingShare = action
        view?.showLoading()
        restService.getShareLink(Secret()).enqueue(object : CancelableCallback<BaseResponse<GetShareLinkResponse>>(requestTag) {
            override fun onResponse(response: BaseResponse<GetShareLinkResponse>) {
                view?.hideLoading()
                val link = response.message
                when {
                    response.status && !link.isNullOrEmpty() -> {
                        shareLink = link
                        pendingShare = null
                        action(link)
                    }
                    // An ACCOUNT_REQUIRED code without a popup falls through to the plain error.
                    response.errorCode == ACCOUNT_REQUIRED && response.popup != null -> {
                        mandatorySignUpHelper.mandatorySignUpAction = MandatorySignUpAction.FREE_READINGS
                        view?.startMandatorySignIn(response.popup)
                    }
                    else -> view?.freeReadingError(response.errorMsg.orEmpty())
                }
            }

            // On this path, and on both error branches above, pendingShare stays set.
            override fun onError(t: Throwable) {
                view?.hideLoading()
                view?.freeReadingError(t.message.orEmpty())
            }
        })
    }

    private companion object {
        const val ACCOUNT_REQUIRED = 24
        const val LINK_LABEL = "invite link"
        const val ACTION_AFTER_MANDATORY_SIGN_IN = "com.pellatro.action.ACTION_AFTER_MANDATORY_SIGN_IN"
    }
}
