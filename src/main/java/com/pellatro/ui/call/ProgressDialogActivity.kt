/*
 * Shows a title-less progress screen while a call or text chat with an expert is set up, and
 * carries out whatever navigation a presenter then chooses. The companion start helpers pack
 * expert data into intent extras; onCreate builds the presenter, attaches this activity as its
 * view and hands it those extras, and the presenter answers through the View callbacks (progress,
 * phone, chat history, balance, busy alert, mandatory sign-up). The activity can be closed from
 * outside by a local "intent.progress.close" broadcast, which is forwarded to the presenter, or by
 * a cancelled mandatory sign-up result. The receiver lives from onCreate to onDestroy, and
 * onDestroy always posts ChatButtonEnableEvent.
 */
package com.pellatro.ui.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.activity.ExpertBusyActivity
import com.pellatro.core.socket.model.ChatType
import com.pellatro.model.auth.MandatorySignUpErrorResponse
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.balance.AddFoundsActivity
import com.pellatro.ui.balance.BalanceScreenMode
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivityContract
import com.pellatro.ui.call.callexpert.CallExpertActivity
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric
import com.pellatro.ui.phone.PhoneActivity
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.captcha.CaptchaHelper
import com.pellatro.util.events.chat.ChatButtonEnableEvent
import com.pellatro.util.events.chat.CloseConnectionScreenEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ProgressDialogActivity : Hilt_ProgressDialogActivity(), ProgressDialogContract.View {

    @Inject
    lateinit var analyticsV2: AnalyticsV2

    @Inject
    lateinit var captchaHelper: CaptchaHelper

    @Inject
    lateinit var mandatorySignUpHelper: MandatorySignUpHelper

    private var presenter: ProgressDialogContract.Presenter? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Only a null or Intent result gets through the check. A
     * null result gives a null action and does nothing, so only the exact cancel action closes the
     * connection screen and finishes this activity.
     */
    private val screenLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(FullScreenActivityContract()) { result ->
            if (result == null || result is Intent) {
                val thisActivity = this
                val intent = result as Intent?

                val cancelAction =
                    "com.pellatro.action.ACTION_CANCEL_DUE_TO_CLOSE_MANDATORY_SIGN_IN"
                if (intent?.action == cancelAction) {
                    sendCloseConnectionScreenEvent()
                    thisActivity.finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_progress_dialog)
        // Keeps a touch outside the window from finishing the activity while setup is still
        // running.
        setFinishOnTouchOutside(false)
        // Built by hand instead of injected; the injected helpers are passed in, along with a
        // CallRepository tied to this activity's context.
        presenter = ProgressDialogPresenter(
            ProgressDialogActivity::class.java,
            CallRepository(this),
            captchaHelper,
            analyticsV2,
            mandatorySignUpHelper
        )
        // Attached before presenter.onCreate so that any View callback made during setup has a
        // target.
        presenter!!.attachView(this)

        // The receiver is listening before the presenter starts work with the launch extras.
        registerCloseReceiver()

        presenter?.onCreate(intent.extras)
    }

    override fun onDestroy() {
        presenter?.detachView()
        // Pairs with registerCloseReceiver; without it the process-wide LocalBroadcastManager
        // would keep holding the receiver, and the activity it points to, after destroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressCloseReceiver)
        // Posted on every destroy, whether setup succeeded, failed or was cancelled.
        EventBus.getDefault().post(ChatButtonEnableEvent())
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onNewIntent does not replace getIntent here, so this.intent.extras are still the
        // original launch extras. The presenter gets both the new intent and those first extras.
        presenter?.handleAfterMandatorySignIn(intent, this.intent.extras, true)
    }

    override fun closeScreen() = finish()


    /**
     * Property initializers run at construction, so this object already exists when onCreate
     * registers it.
     */
    private val progressCloseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter admits only this action; the check also ignores any other intent
            // delivered to onReceive.
            if (intent.action == "intent.progress.close") {
                presenter?.onIntentProgressClose()
            }
        }
    }

    private fun registerCloseReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("intent.progress.close")
        LocalBroadcastManager.getInstance(this).registerReceiver(
            progressCloseReceiver,
            intentFilter
        )
    }

    /**
     * The first two tracking callbacks both go to the Analytics singleton; only trackEventFacebook
     * uses the injected analyticsV2.
     */
    override fun trackEventAnalytics(analyticsEvent: AnalyticsEvent) {
        Analytics.getInstance().trackEvent(analyticsEvent)
    }

    override fun trackEventCallInitiated(analyticsEvent: AnalyticsEvent) {
        Analytics.getInstance().trackEvent(analyticsEvent)
    }

    override fun trackEventFacebook(analyticsEvent: AnalyticsEvent) {
        analyticsV2.trackEvent(analyticsEvent)
    }

    override fun showProgressDialog() {
        showProgress(getString(R.string.loading), "", false)
    }

    override fun hideProgressDialog() {
        hideProgress()
    }

    override fun showError(message: String) {
        StringBuilder().append("CALL TO EXPERT: ERROR ").append(message)
    }

    override fun showCallExpertDialog(
        couponText: String,
        expertName: String,
        expertAvatar: String
    ) {
        // Started from the application context, not from this activity.
        CallExpertActivity.start(ZodiacApplication.get(), expertName, expertAvatar, couponText)
    }

    override fun startPhoneActivity(
        expertName: String,
        expertFee: Float,
        expertAvatar: String,
        expertId: Long
    ) {
        // The fee goes in as a Float here, while showBalanceScreen sends it as a String (4.99f
        // becomes "4.99"). Receivers must read each type to match.
        val phoneIntent = Intent(this, PhoneActivity::class.java)
        with(phoneIntent) {
            putExtra("expert.name", expertName)
            putExtra("expert.avatar", expertAvatar)
            putExtra("expert_id", expertId)
            putExtra("expert.fee", expertFee)
            // NEW_TASK together with CLEAR_TOP means that if a PhoneActivity already sits in the
            // target task, the activities above it are cleared instead of another copy being
            // stacked on top.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(this@with)
        }
    }

    override fun startChatHistoryActivity(
        expertId: Long,
        expertName: String,
        isFromPush: Boolean,
        couponText: String
    ) {
        // Forwards the screen and click source taken from the extras this activity was launched
        // with.
        ChatHistoryIntentFabric.start(
            this,
            intent.getStringExtra("extras.add.balance.EXTRA_SCREEN"),
            if (intent != null) intent.getStringExtra("extras.add.balance.EXTRA_CLICK_SOURCE") else "",
            expertId,
            expertName,
            isFromPush,
            couponText
        )
    }

    override fun startMandatorySignIn(mandatorySignUpErrorResponse: MandatorySignUpErrorResponse) {
        // Sent through LocalBroadcastManager with the close action before the sign-up screen
        // opens, so a matching local receiver can close the call-expert screen first.
        val intent = Intent(this, CallExpertActivity::class.java)
        intent.action =
            "com.pellatro.INTENT_CALL_EXPERT_CLOSE"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        // The bundle carries the screen type and the error response under "data". The result comes
        // back to screenLauncher.
        screenLauncher.launch(
            Bundle().apply {
                putSerializable(
                    "KEY_SCREEN_TYPE",
                    FullScreenActivity.ScreenType.MandatorySignUp
                )
                putParcelable("data", mandatorySignUpErrorResponse)
            }
        )
    }

    override fun sendCloseConnectionScreenEvent() {
        EventBus.getDefault().post(CloseConnectionScreenEvent())
    }

    /**
     * The type argument is used as the key of a boolean extra set to true, so the caller picks
     * which flag AddFoundsActivity sees. The from-push extra is added only when isFromPush is
     * true, so when it is missing the value is false.
     */
    override fun showBalanceScreen(
        type: String,
        isFromPush: Boolean,
        expertName: String,
        expertFee: Float,
        expertAvatar: String?,
        expertId: Long
    ) {
        val intent = Intent(this, AddFoundsActivity::class.java)
        with(intent) {
            putExtra("expert.name", expertName)
            putExtra("expert.fee", expertFee.toString())
            putExtra("expert.avatar", expertAvatar)
            putExtra("intent.balance_screen_mode", BalanceScreenMode.START_CHAT_OR_CALL)
            putExtra("expert_id", expertId)
            putExtra(
                "extras.add.balance.EXTRA_CLICK_SOURCE",
                if (this@ProgressDialogActivity.intent != null) {
                    this@ProgressDialogActivity.intent.getStringExtra("extras.add.balance.EXTRA_SCREEN")
                } else {
                    ""
                }
            )
            putExtra(type, true)
            if (isFromPush) putExtra("com.pellatro.extras.EXTRA_FROM_PUSH", true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this@with)
            // Replaces the default transition for the screen just started: it slides in from the
            // top and this screen does not animate.
            overridePendingTransition(
                R.anim.slide_in_top,
                R.anim.no_anim
            )
        }
    }

    override fun showExpertBusyAlert() {
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; without it
        // startActivity throws.
        startActivity(
            Intent(ZodiacApplication.get(), ExpertBusyActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        private val TAG = ProgressDialogActivity::class.java.simpleName

        /**
         * The id, name, avatar, chat type, fee and coupon keys are written by startCall and
         * startChat below.
         */
        const val EXTRA_EXPERT_ID = "EXTRA_EXPERT_ID"
        const val EXTRA_EXPERT_NAME = "EXTRA_EXPERT_NAME"
        const val EXTRA_EXPERT_AVATAR = "EXTRA_EXPERT_AVATAR"
        const val EXTRA_CHAT_TYPE = "EXTRA_CHAT_TYPE"
        const val EXTRA_EXPERT_FEE_CHAT = "EXTRA_EXPERT_FEE_CHAT"
        const val EXTRA_COUPON_ID = "EXTRA_COUPON_ID"
        const val EXTRA_IS_FROM_PUSH = "EXTRA_IS_FROM_PUSH"
        const val EXTRA_EXPERT_LANGUAGE = "EXTRA_EXPERT_LANGUAGE"
        const val EXTRA_MAP_PARAMS = "EXTRA_MAP_PARAMS"
        const val EXTRA_PHONE_CODE = "EXTRA_PHONE_CODE"
        const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"

        /**
         * Screen and click source are written into the caller's bundle itself. If bundle is null,
         * no extras are attached at all: start(ctx, "home", "button", null) launches with neither
         * "home" nor "button".
         */
        fun start(context: Context, screen: String?, clickSource: String?, bundle: Bundle?) {
            val intent = Intent(context, ProgressDialogActivity::class.java).apply {
                bundle
                    ?.apply {
                        putString("extras.add.balance.EXTRA_SCREEN", screen)
                        putString("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
                    }
                    ?.let(this::putExtras)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }

        /**
         * Same as startChat except that the chat type is ChatType.AUDIO.text().
         */
        fun startCall(
            context: Context,
            screen: String?, clickSource: String?,
            expertId: Long,
            expertName: String?,
            expertAvatar: String?,
            expertFee: Float,
            couponId: Int
        ) {
            startWithBundle(
                context,
                Bundle().apply {
                    putString("extras.add.balance.EXTRA_SCREEN", screen)
                    putString("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
                    putLong(EXTRA_EXPERT_ID, expertId)
                    putString(
                        EXTRA_EXPERT_NAME,
                        expertName
                    )
                    putString(
                        EXTRA_EXPERT_AVATAR,
                        expertAvatar
                    )
                    putString(
                        EXTRA_CHAT_TYPE,
                        ChatType.AUDIO.text()
                    )
                    putFloat(
                        EXTRA_EXPERT_FEE_CHAT,
                        expertFee
                    )
                    putInt(
                        EXTRA_COUPON_ID,
                        couponId
                    )
                }
            )
        }

        /**
         * The shared launcher for startCall and startChat. The NEW_TASK and CLEAR_TOP flags let
         * any Context launch it and reuse an instance already in the task.
         */
        private fun startWithBundle(
            context: Context,
            bundle: Bundle
        ) {
            val intent = Intent(context, ProgressDialogActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        /**
         * Same as startCall except that the chat type is ChatType.TEXT.text().
         */
        fun startChat(
            context: Context,
            screen: String?, clickSource: String?,
            expertId: Long,
            expertName: String?,
            expertAvatar: String?,
            expertFee: Float,
            couponId: Int,
        ) {
            val bundle = Bundle().apply {
                putString("extras.add.balance.EXTRA_SCREEN", screen)
                putString("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
                putLong(EXTRA_EXPERT_ID, expertId)
                putString(
                    EXTRA_EXPERT_NAME,
                    expertName
                )
                putString(
                    EXTRA_CHAT_TYPE,
                    ChatType.TEXT.text()
                )
                putString(
                    EXTRA_EXPERT_AVATAR,
                    expertAvatar
                )
                putFloat(
                    EXTRA_EXPERT_FEE_CHAT,
                    expertFee
                )
                putInt(
                    EXTRA_COUPON_ID,
                    couponId
                )
            }
            startWithBundle(
                context,
                bundle
            )
        }

    }
}
