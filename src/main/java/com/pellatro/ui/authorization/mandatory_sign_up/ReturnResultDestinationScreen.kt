/*
 * A parcelable enum of the screens a user can be returned to after mandatory sign-up.
 */
package com.pellatro.ui.authorization.mandatory_sign_up

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ReturnResultDestinationScreen : Parcelable {
		ADVISOR_DETAILS,
		HOME,
		ALL_ADVISORS,
		PROGRESS_DIALOG_ACTIVITY,
		BALANCE,
		CHAT_HISTORY,
		FREE_READINGS_ACTIVITY
	}
