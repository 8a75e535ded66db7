/*
 * Launches FullScreenActivity with the caller's Bundle copied into its extras, then maps the
 * result. Any code other than RESULT_OK gives null. RESULT_OK with the mandatory-sign-in close
 * action returns that Intent. Any other RESULT_OK, including one with a null intent, returns a
 * bare Any() marker.
 */
package com.pellatro.ui.base.fullscreen_activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

class FullScreenActivityContract : ActivityResultContract<Bundle, Any?>() {

    override fun createIntent(context: Context, input: Bundle) = Intent(context, FullScreenActivity::class.java).apply {
        putExtras(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                if (intent?.action != "com.pellatro.action.ACTION_CANCEL_DUE_TO_CLOSE_MANDATORY_SIGN_IN") {
                    Any()
                } else {
                    intent
                }
            }

            else -> null
        }
    }

}
