/*
 * Hosts a balance top-up screen in one of two layouts chosen by an intent extra: a full-screen
 * container with an action bar in default mode, or an expanded bottom sheet over a translucent
 * theme otherwise. The mode is read from the intent once and cached, so the theme, the fragment
 * container and the bottom-sheet setup all agree. A BalanceFragment receives the intent extras
 * plus a flag and is added only on first creation. startCallOrChat forwards expert details and the
 * requested chat type to ProgressDialogActivity and then closes the screen, while the companion
 * builds the launch intents.
 */
package com.pellatro.ui.balance

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pellatro.R
import com.pellatro.core.socket.model.ChatType
import com.pellatro.lifecycle.ZLog
import com.pellatro.ui.call.ProgressDialogActivity
import com.pellatro.util.SharedPreferenceHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddFoundsActivity : Hilt_AddFoundsActivity() {

    /**
     * Both values are computed on first access, which happens in onCreate at setTheme, when the
     * activity's intent is already available.
     */
    private val defaultModeLazy: Lazy<Boolean> = lazy { screenMode == BalanceScreenMode.DEFAULT }
    private val screenModeLazy: Lazy<BalanceScreenMode> = lazy {
        // A missing extra, or a value that is not a BalanceScreenMode, falls back to DEFAULT.
        intent.extras?.getSerializable("intent.balance_screen_mode") as? BalanceScreenMode ?: BalanceScreenMode.DEFAULT
    }

    private val screenMode: BalanceScreenMode
        get() = screenModeLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView, or the window would
        // not pick it up.
        setTheme(if (isDefaultMode) R.style.ActionBarActivityTheme else R.style.ThemeTranslucent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance)
        setupBottomSheet()
        // The intent extras are copied after the flag, so an extra with the key is_from_add_founds
        // would overwrite it.
        val balanceFragment = BalanceFragment.newInstanceForLowBalance(Bundle().apply {
            putBoolean("is_from_add_founds", true)
            putAll(intent.extras ?: Bundle())
        })
        // After recreation the fragment manager restores the existing fragment itself, so the
        // instance built above is used only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    if (isDefaultMode) R.id.fullContainer else R.id.holder_fragment,
                    balanceFragment,
                    BalanceFragment::class.java.simpleName
                )
                .commit()
        }
        if (screenMode == BalanceScreenMode.DEFAULT) setupActionBar()
    }

    private fun setupBottomSheet() {
        // Only the non-default mode treats holder_fragment as a bottom sheet.
        if (isDefaultMode) return
        val bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.holder_fragment))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Dragging the sheet down goes straight to hidden, with no collapsed peek state in
        // between.
        bottomSheetBehavior.setSkipCollapsed(true)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Hiding the sheet closes the activity with no exit animation.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        finish()
                        overridePendingTransition(0, 0)
                    }
                }
            }
        })
    }

    private val isDefaultMode: Boolean
        get() = defaultModeLazy.value

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.text_menu_top_up)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is only logged here; super has already passed it on.
        ZLog.log(
            "Payment",
            "AddFundsActivity.onActivityResult: request=" + requestCode + " result=" + resultCode + " data=" + data?.data.toString()
        )
    }

    override fun onBackPressed() {
        // An empty cancelled result is set before navigating back, so the caller sees a
        // cancellation. If super throws IllegalStateException, the activity still finishes.
        setResult(RESULT_CANCELED, Intent())
        try {
            super.onBackPressed()
        } catch (e: IllegalStateException) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Every item is reported as handled, including items other than home.
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The sheet is set up again only when the layout allows rotation and the screen was opened
        // from chat, and setupBottomSheet still returns early in default mode.
        if (!resources.getBoolean(R.bool.portrait_only)) {
            val isFromChat = intent.hasExtra("intent.from.chat")
            if (isFromChat) {
                setupBottomSheet()
            }
        }
    }

    fun startCallOrChat() {
        // An absent expert_id reads as 0, so no hand-off happens, but the activity finishes either
        // way.
        if (intent.getLongExtra("expert_id", 0) != 0L) {
            val extras = Bundle()
            extras.putLong("EXTRA_EXPERT_ID", intent.getLongExtra("expert_id", 0))
            // The concatenation always yields a String, and a null value becomes the text "null".
            extras.putString("EXTRA_PHONE_NUMBER", "" + SharedPreferenceHelper.getPhoneNumber(this))
            extras.putString("EXTRA_PHONE_CODE", "" + SharedPreferenceHelper.getPhoneCode(this))
            extras.putString(
                "expert.name",
                intent.getStringExtra("expert.name")
            )
            extras.putString(
                "EXTRA_EXPERT_AVATAR",
                intent.getStringExtra("expert.avatar")
            )

            try {
                // Trigger call or chat based on what was requested
                if (intent.getBooleanExtra("intent_start_call", false))
                    extras.putString("EXTRA_CHAT_TYPE", ChatType.AUDIO.text())
                // If both flags are set, TEXT wins because it is written second.
                if (intent.getBooleanExtra("intent_start_chat", false))
                    extras.putString("EXTRA_CHAT_TYPE", ChatType.TEXT.text())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            ProgressDialogActivity.start(
                this,
                intent.getStringExtra("extras.add.balance.EXTRA_SCREEN"),
                intent.getStringExtra("extras.add.balance.EXTRA_CLICK_SOURCE"),
                extras
            )
        }
        // Runs in every case, whether or not the call or chat was started.
        finish()
    }

    companion object {

        const val EXTRA_MESSAGE = "extras.add.balance.EXTRA_MESSAGE"

        /**
         * This variant stores the expert id that startCallOrChat later reads. NEW_TASK lets a
         * non-activity context start the activity.
         */
        fun newIntent(context: Context?, expertId: Long?, screen: String?, clickSource: String?): Intent {
            return Intent(context, AddFoundsActivity::class.java)
                .putExtra("com.pellatro.extras.EXTRA_AFTER_CALL", true)
                .putExtra("extras.add.balance.EXTRA_SCREEN", screen)
                .putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
                .putExtra("expert_id", expertId)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * This variant carries no expert id, so startCallOrChat only finishes the activity.
         */
        fun newIntent(context: Context?, message: String?, screen: String?, clickSource: String?): Intent {
            return Intent(context, AddFoundsActivity::class.java)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra("extras.add.balance.EXTRA_SCREEN", screen)
                .putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", clickSource)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
