/*
 * Launches AddFoundsActivity with the caller's Bundle as intent extras, and reports only whether
 * that activity finished with RESULT_OK.
 */
package com.pellatro.ui.readings.call_random_advisor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.pellatro.ui.balance.AddFoundsActivity

class AddFoundsActivityContract : ActivityResultContract<Bundle, Any?>() {

    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, AddFoundsActivity::class.java).apply { putExtras(input) }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        // The returned intent is ignored. A fresh Any() signals success, and any other code,
        // including RESULT_CANCELED, gives null.
        return when (resultCode == Activity.RESULT_OK) {
            true -> Any()
            else -> null
        }
    }

}
