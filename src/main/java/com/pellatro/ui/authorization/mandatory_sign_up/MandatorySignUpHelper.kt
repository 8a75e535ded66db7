/*
 * Keeps the state of a pending mandatory sign-up, meaning the action to resume, the screen to
 * return to, the click source and cached data. It turns that state into a return intent or an
 * analytics label. register stores a listener and listens for an in-app broadcast. When the
 * broadcast arrives, the stored action is handed to that listener. unRegister must only follow a
 * successful register.
 */
package com.pellatro.ui.authorization.mandatory_sign_up

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.pellatro.model.auth.MandatorySignUpErrorResponse
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity
import com.pellatro.ui.call.ProgressDialogActivity
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity
import com.pellatro.ui.freereadings.FreeReadingsActivity
import com.pellatro.ui.main.MainActivity
import com.pellatro.util.pref.SharedPrefManager
import javax.inject.Inject

class MandatorySignUpHelper @Inject constructor(
	private val application: Application,
	private val sharedPrefManager: SharedPrefManager,
) {

	/**
	 * Any write made while authToken is null or empty is dropped, including a write of null, so
	 * the old value stays.
	 */
	var mandatorySignUpAction: MandatorySignUpAction? = null
		set(value) {
			// only if signed in
			if (!sharedPrefManager.authToken.isNullOrEmpty()) {
				field = value
			}
		}
	var returnResultDestinationScreen: ReturnResultDestinationScreen? = null
		set(value) {
			// only if signed in
			if (!sharedPrefManager.authToken.isNullOrEmpty()) {
				field = value
			}
		}
	var clickSource: String? = null
		set(value) {
			// only if signed in
			if (!sharedPrefManager.authToken.isNullOrEmpty()) {
				field = value
			}
		}

	var actionListener: ActionListener? = null
	/**
	 * This field has no sign-in guard, unlike the three fields above it.
	 */
	var cachedData: CachedData = CachedData()

	private val broadcastReceiver = object : BroadcastReceiver() {

		override fun onReceive(
			context: Context,
			intent: Intent,
		) {
			if (intent.action == "com.pellatro.action.INTENT_ACTION_MANDATORY_SIGN_UP") {
				// If no action is stored, the broadcast is ignored and the listener is never
				// called.
				val action = mandatorySignUpAction ?: return
				actionListener?.performAction(action)
			}
		}
	}

	/**
	 * Because of the setter guards, calling this while signed out leaves the three fields
	 * unchanged, and only cachedData is reset.
	 */
	fun clearState() {
		mandatorySignUpAction = null
		returnResultDestinationScreen = null
		clickSource = null
		cachedData = CachedData()
	}

	fun createDestinationIntent(): Intent {
		// A null destination, BALANCE, HOME and ALL_ADVISORS all fall through to MainActivity.
		val intent = when (returnResultDestinationScreen ) {
			ReturnResultDestinationScreen.ADVISOR_DETAILS -> Intent(application, AdvisorDetailsActivity::class.java)
			ReturnResultDestinationScreen.PROGRESS_DIALOG_ACTIVITY -> Intent(application, ProgressDialogActivity::class.java)
			ReturnResultDestinationScreen.FREE_READINGS_ACTIVITY -> Intent(application, FreeReadingsActivity::class.java)
			ReturnResultDestinationScreen.CHAT_HISTORY -> Intent(application, ChatHistoryActivity::class.java)
			else -> Intent(application, MainActivity::class.java)
		}
		intent.action = "com.pellatro.action.ACTION_AFTER_MANDATORY_SIGN_IN"
		// Assigning the flags replaces any flags set earlier. CLEAR_TOP removes activities above
		// an existing instance of the destination in the task.
		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
		return intent
	}

	fun getClickSourceName(): String {
		// An explicit clickSource always wins. For example, a null clickSource with CHAT_HISTORY
		// gives "chat details", and a null destination gives "".
		return clickSource ?: when(returnResultDestinationScreen) {
			ReturnResultDestinationScreen.ADVISOR_DETAILS -> "advisor profile"
			ReturnResultDestinationScreen.PROGRESS_DIALOG_ACTIVITY -> "chat details"
			ReturnResultDestinationScreen.CHAT_HISTORY -> "chat details"
			ReturnResultDestinationScreen.FREE_READINGS_ACTIVITY -> "free readings"
			ReturnResultDestinationScreen.BALANCE -> "balance"
			ReturnResultDestinationScreen.HOME -> "homepage"
			ReturnResultDestinationScreen.ALL_ADVISORS -> "all advisors"
			else -> ""
		}
	}

	fun register(actionListener: ActionListener) {
		this.actionListener = actionListener
		val intentFilter = IntentFilter("com.pellatro.action.INTENT_ACTION_MANDATORY_SIGN_UP")
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
		ContextCompat.registerReceiver(application, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
	}

	fun startMandatoryScreen(
		activity: AppCompatActivity,
		mandatorySignUpErrorResponse: MandatorySignUpErrorResponse,
	) {
		val intent = Intent(
			application,
			FullScreenActivity::class.java
		)
		intent.putExtra("KEY_SCREEN_TYPE", FullScreenActivity.ScreenType.MandatorySignUp)
		intent.putExtra("data",  mandatorySignUpErrorResponse)
		// The intent is started from the passed activity rather than the application context, so
		// it needs no NEW_TASK flag.
		activity.startActivity(intent)
	}

	fun unRegister() {
		// Android throws IllegalArgumentException if this receiver is not currently registered.
		application.unregisterReceiver(broadcastReceiver)
	}

	interface ActionListener {
		fun performAction(action: MandatorySignUpAction)
	}
}
