/*
 * Starts a chat or call with an expert by turning the launch extras into a CallExpertRequest,
 * showing a progress dialog and sending the request through CallRepository. Audio calls that carry
 * a phone number get a captcha token first. The response callback picks the next screen from the
 * error code, the popup name or the result fields: sign-in, phone entry, balance, a callback
 * dialog or chat history. Before sending, the presenter marks a pending call-to-expert on
 * MandatorySignUpHelper, so handleAfterMandatorySignIn can rerun callToExpert with the same extras
 * once sign-in returns. A successful sign-in also sets fromMandatorySignIn, which stops
 * onIntentProgressClose from closing the screen.
 */
package com.pellatro.ui.call

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.BaseResponse
import com.pellatro.model.CallExpertRequest
import com.pellatro.model.CallExpertResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.network.retrofit.HttpException
import com.pellatro.presentation.base.BasePresenter
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.authorization.mandatory_sign_up.ReturnResultDestinationScreen
import com.pellatro.ui.chats.chat_details.ChatCallState
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.captcha.CaptchaHelper

class ProgressDialogPresenter(
    requestTag: Any?,
    private val callRepository: CallRepository,
    private val captchaHelper: CaptchaHelper,
    private val analytics: AnalyticsV2,
    private val mandatorySignUpHelper: MandatorySignUpHelper,
) :
    BasePresenter<ProgressDialogContract.View?>(), ProgressDialogContract.Presenter {

    /**
     * Set only by handleAfterMandatorySignIn from the sign-in outcome and read only by
     * onIntentProgressClose, so it stays false for a plain onCreate launch.
     */
    private var fromMandatorySignIn = false

    init {
        // The stored tag is passed to every CancelableCallback that callToExpert creates.
        setRequestTag(requestTag)
    }

    private fun callToExpert(extras: Bundle?) {
        // With no extras nothing is sent and no progress dialog is shown.
        if (extras == null) {
            return
        }

        val expertId = getExpertId(extras)
        val chatType =
            ChatType.getByText(extras.getString("EXTRA_CHAT_TYPE"))
        val phoneNumber =
            extras.getString("EXTRA_PHONE_NUMBER")
        val phoneCode =
            extras.getString("EXTRA_PHONE_CODE")
        val couponId = extras.getInt("EXTRA_COUPON_ID", 0)
        val expertName =
            extras.getString("EXTRA_EXPERT_NAME")
        // The fee is read untyped and parsed from its string form, so a Float, Double or numeric
        // String all work. For example "12.5" becomes 12.5f and a missing value gives 0f. A
        // non-numeric string would throw NumberFormatException here.
        val feeStr: Any? = extras["EXTRA_EXPERT_FEE_CHAT"]
        val expertFee = feeStr?.toString()?.toFloat() ?: 0f
        val expertAvatar =
            extras.getString("EXTRA_EXPERT_AVATAR")
        val isFromPush =
            extras.getBoolean("EXTRA_IS_FROM_PUSH", false)
        val couponDataMap: HashMap<String, Any>
        // The map is copied into a new HashMap, so the request does not hold the instance taken
        // from the Bundle.
        if (extras["EXTRA_MAP_PARAMS"] != null) {
            val extraCouponDataMap =
                extras.getSerializable("EXTRA_MAP_PARAMS") as HashMap<String, Any>?
            couponDataMap = HashMap<String, Any>(extraCouponDataMap!!)
        } else {
            couponDataMap = HashMap()
        }

        val body = CallExpertRequest()
        // An empty coupon map is left off the request entirely rather than sent empty.
        if (couponDataMap.size > 0) {
            body.setCouponDataMap(couponDataMap)
        }
        body.setExpertId(expertId)
        body.setChatType(chatType.text())
        body.setPhoneNumber(phoneNumber)
        body.setPhoneCode(phoneCode)
        // A coupon id of 0, which is also the default when the extra is absent, means no coupon is
        // set.
        if (couponId != 0) {
            body.setCouponId(couponId)
        }

        checkViewAttached()
        view?.showProgressDialog()
        // This state is recorded before the request goes out, so an error code 24 sign-in can
        // return here and handleAfterMandatorySignIn will recognise CALL_TO_EXPERT. The click
        // source is read from the EXTRA_SCREEN key.
        mandatorySignUpHelper.returnResultDestinationScreen =
            ReturnResultDestinationScreen.PROGRESS_DIALOG_ACTIVITY
        mandatorySignUpHelper.mandatorySignUpAction = MandatorySignUpAction.CALL_TO_EXPERT
        mandatorySignUpHelper.clickSource =
            extras.getString("extras.add.balance.EXTRA_SCREEN")
        val callback: CancelableCallback<BaseResponse<CallExpertResponse>> =
            object : CancelableCallback<BaseResponse<CallExpertResponse>>(getRequestTag()) {
                override fun onResponse(response: BaseResponse<CallExpertResponse>) {
                    checkViewAttached()
                    // The raw extra is compared with a TEXT default, so the call-initiated event
                    // fires for every audio response, including ones that then require sign-in.
                    if (extras.getString(
                            "EXTRA_CHAT_TYPE",
                            ChatType.TEXT.text()
                        ) ==
                        ChatType.AUDIO.text()
                    ) {
                        view?.trackEventCallInitiated(
                            Events.trackCallInitiated(
                                expertId,
                                expertFee,
                                couponId,
                                callRepository.getUserId(),
                                callRepository.getBalance(),
                                callRepository.getCurrency()
                            )
                        )
                    }
                    val result =
                        response.getResult()
                    val startAction =
                        if (chatType == ChatType.TEXT) "intent_start_chat" else "intent_start_call"

                    // Error code 24 means sign-in is required. The progress dialog is hidden but
                    // the screen stays open to receive the sign-in result. The error message falls
                    // back to a fixed text when the response has none.
                    if (response.errorCode == 24) {
                        val popup = response.popup
                        view?.startMandatorySignIn(popup)
                        view?.hideProgressDialog()
                        trackChatStartError(
                            extras,
                            expertId,
                            response.errorMsg ?: "An account is required"
                        )
                    } else if (result.getPopup() != null) {
                        val popup =
                            result.getPopup()
                        // Only these two popup names are handled. Any other name leaves the
                        // progress dialog showing and the screen open.
                        if (popup.getName().equals("enter_phone_number", ignoreCase = true)) {
                            view?.startPhoneActivity(
                                expertName,
                                expertFee,
                                expertAvatar,
                                expertId
                            )
                            view?.closeScreen()
                        } else if ((popup.getName().equals(
                                "add_new_card",
                                ignoreCase = true
                            ))
                        ) {
                            view?.showBalanceScreen(
                                startAction,
                                isFromPush,
                                expertName,
                                expertFee,
                                expertAvatar,
                                expertId
                            )
                            view?.sendCloseConnectionScreenEvent()
                            view?.closeScreen()
                        }
                    } else if (result.getCallback() != null &&
                        result.getCallback() == true
                    ) {
                        view?.trackEventAnalytics(Events.startReading())
                        // The trial event is sent only when the user has neither paid nor trial
                        // readings.
                        if (!callRepository.hasPaidReadings() && !callRepository.hasTrialReadings()) {
                            view?.trackEventAnalytics(Events.trialReading())
                        }
                        view?.showCallExpertDialog(
                            formatCouponText(result.getCoupon(), expertName),
                            expertName,
                            expertAvatar
                        )
                        view?.closeScreen()
                    } else {
                        // This shadows the extra so that an empty name can fall back to the expert
                        // name in the response data, or to "" when there is none.
                        var expertName = expertName
                        if (expertName.isNullOrEmpty()) {
                            expertName = if (result.getData() != null && result.getData()
                                    .getExpertData() != null
                            ) {
                                result.getData().getExpertData().getName()
                            } else {
                                ""
                            }
                        }
                        // A session id in the response means a session already exists. This is
                        // written to the shared ChatCallState.ongoing flag before chat history
                        // opens.
                        val existSession =
                            result.getData() != null && result.getData()
                                .getSessionId() != null
                        ChatCallState.ongoing = existSession
                        view?.startChatHistoryActivity(
                            expertId,
                            expertName,
                            existSession,
                            formatCouponText(result.getCoupon(), expertName)
                        )
                        view?.closeScreen()
                    }
                }

                // The error is tracked for every failure. Only an HttpException whose details are
                // empty goes on to navigation; any other error just hides the dialog and leaves
                // the screen open.
                override fun onError(error: Throwable) {
                    view?.hideProgressDialog()
                    trackChatStartError(extras, expertId, error.localizedMessage)

                    if (error is HttpException) {
                        val (errorCode, message, _, details) = error.getErrorResponse()
                        if (TextUtils.isEmpty(details)) {
                            // Code 16 shows the message and then the balance screen. Code 18 opens
                            // phone entry. Every other code shows the message and the busy alert.
                            // All three then send the close event and close the screen.
                            when (errorCode) {
                                16 -> {
                                    view?.showError(message)
                                    val action =
                                        if (chatType == ChatType.TEXT) "intent_start_chat" else "intent_start_call"
                                    view?.showBalanceScreen(
                                        action,
                                        isFromPush,
                                        expertName,
                                        expertFee,
                                        expertAvatar,
                                        expertId
                                    )
                                }
                                18 -> view?.startPhoneActivity(
                                    expertName,
                                    expertFee,
                                    expertAvatar,
                                    expertId
                                )
                                else -> {
                                    view?.showError(message)
                                    view?.showExpertBusyAlert()
                                }
                            }
                            view?.sendCloseConnectionScreenEvent()
                            view?.closeScreen()
                        }
                    }
                }
            }

        // audio calls with an entered phone number need a captcha token first
        if (chatType == ChatType.AUDIO && !TextUtils.isEmpty(phoneNumber)) {
            // The request is sent only from inside the token callback, so it goes out only after
            // the helper delivers a token.
            captchaHelper.getToken("call_to_advisor") { token: String? ->
                body.setCaptchaToken(token)
                callRepository.callExpert(body, callback)
                true
            }
        } else {
            callRepository.callExpert(body, callback)
        }
    }

    /**
     * Replaces {ADVISOR_NAME} in the coupon text with the expert name. For example, "Call
     * {ADVISOR_NAME}" with name "X" gives "Call X". An empty name keeps the placeholder, and a
     * null coupon or empty text gives "".
     */
    fun formatCouponText(
        coupon: Coupon?,
        expertName: String?
    ): String {
        var text: String
        if (coupon != null && !TextUtils.isEmpty(coupon.getText())) {
            text = coupon.getText()
            // replace name only if text contain {ADVISOR_NAME} and expert name is not empty
            text = if (!text!!.contains("{ADVISOR_NAME}") || TextUtils.isEmpty(
                    expertName
                )
            ) coupon.getText() else text.replace("{ADVISOR_NAME}", expertName!!)
        } else {
            text = ""
        }
        return text
    }

    /**
     * The id may arrive as a number or a string. Everything from the first "." is dropped before
     * parsing, so a Double 42.0 becomes "42.0", then "42", then 42L. A missing id gives 0.
     */
    private fun getExpertId(extras: Bundle): Long {
        val expertIdTemp = extras["EXTRA_EXPERT_ID"]
        val expertIdTempResult = expertIdTemp?.toString() ?: "0"
        return if (expertIdTempResult.contains(".")) {
            expertIdTemp.toString().substring(
                0, expertIdTemp.toString().indexOf(
                    "."
                )
            )
        } else {
            expertIdTemp?.toString() ?: "0"
        }.toLong()
    }

    /**
     * Reports a chat-start event with status "error", using the screen and click source taken from
     * the extras.
     */
    fun trackChatStartError(extras: Bundle, advisorId: Long, message: String?) {
        val clickSource = extras.getString("extras.add.balance.EXTRA_CLICK_SOURCE")
        val screen = extras.getString("extras.add.balance.EXTRA_SCREEN")
        analytics.trackEvent(
            EventsV2.trackChatStarted(
                screen,
                clickSource,
                advisorId,
                "error",
                message
            )
        )
    }

    /**
     * The dialog is hidden while the view is still attached, because the base class detaches it
     * afterwards.
     */
    override fun detachView() {
        checkViewAttached()
        view!!.hideProgressDialog()
        super.detachView()
    }

    override fun handleAfterMandatorySignIn(
        intent: Intent?,
        extras: Bundle?,
        isSuccessfulSignIn: Boolean
    ) {
        // Intents with any other action are ignored.
        if (intent?.action != "com.pellatro.action.ACTION_AFTER_MANDATORY_SIGN_IN") return
        val mandatorySignUpAction = mandatorySignUpHelper.mandatorySignUpAction
        // The helper state is cleared even when extras are null, so the same pending action cannot
        // trigger a second call later.
        if (mandatorySignUpAction == MandatorySignUpAction.CALL_TO_EXPERT) {
            if (extras != null) {
                fromMandatorySignIn = isSuccessfulSignIn
                callToExpert(extras)
            }
            mandatorySignUpHelper.clearState()
        }
    }

    override fun onCreate(extras: Bundle?) {
        callToExpert(extras)
    }

    override fun onIntentProgressClose() {
        checkViewAttached()
        // After a successful mandatory sign-in the screen is kept open, because
        // handleAfterMandatorySignIn has already started a new request that will close it itself.
        if (!fromMandatorySignIn) {
            view?.hideProgressDialog()
            view?.closeScreen()
        }
    }
}
