/*
 * Launches PhoneActivity with a caller's Bundle as extras and turns its outcome into a success
 * marker: non-null on RESULT_OK, null otherwise.
 */
package com.pellatro.ui.readings.call_random_advisor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.pellatro.ui.phone.PhoneActivity

class PhoneActivityContract : ActivityResultContract<Bundle, Any?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        if (Activity.RESULT_OK == resultCode) {
            // Any intent data is dropped, so callers can only check the result against null.
            return Any()
        }

        return null
    }

    override fun createIntent(context: Context, input: Bundle): Intent {
        val intent = Intent(context, PhoneActivity::class.java)
        intent.putExtras(input)
        return intent
    }
}
