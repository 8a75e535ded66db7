/*
 * Rows in SettingsFragment call back into this activity, which starts the language, phone and PIN
 * screens. The language and phone results come back through onActivityResult and are pushed into
 * the fragment, which is found by its tag. Choosing a sign swaps ZodiacSignsFragment in over the
 * settings on the back stack, and a click in that list stores the sign and pops back.
 */
package com.pellatro.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import com.pellatro.R
import com.pellatro.activity.LanguagesActivity
import com.pellatro.model.horoscopes.ZodiacSign
import com.pellatro.presentation.sign.SignManager
import com.pellatro.ui.horoscopes.list.ZodiacSignsAdapter
import com.pellatro.ui.horoscopes.list.ZodiacSignsFragment
import com.pellatro.ui.phone.PhoneActivity
import com.pellatro.ui.pin.pinsettings.PinSettingsActivity
import com.pellatro.util.pref.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user's settings (the drawer's "Settings"): hosts [SettingsFragment] and opens the screens its
 * rows lead to. The zodiac sign is picked from the sign list shown over the settings.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity(), SettingsFragment.OnSettingsClickListener,
    ZodiacSignsAdapter.ZodiacSignClickListener {

    /**
     * Looked up by tag on every use instead of being held, so after recreation it finds the
     * fragment the manager restored. It is null when no fragment has that tag, and the updates in
     * onActivityResult are then skipped.
     */
    private val settingsFragment: SettingsFragment?
        get() = supportFragmentManager.findFragmentByTag(TAG_SETTINGS) as? SettingsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This bare FrameLayout with id R.id.content is the only view, and it is the container
        // every fragment transaction here targets.
        setContentView(FrameLayout(this).apply { id = R.id.content })
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.settings)
        // Only done on first creation, because after recreation the fragment manager restores
        // SettingsFragment itself and a second one would stack on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content, SettingsFragment(), TAG_SETTINGS).commit()
        }
    }

    override fun onChooseSignSelected() {
        // Added to the back stack so that popBackStack in onSignClick, the back key or the home
        // arrow returns to the settings.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, ZodiacSignsFragment())
            .addToBackStack(null)
            .commit()
    }

    /** A sign picked from the list is saved here and on the server; the settings show it again. */
    override fun onSignClick(zodiacSign: ZodiacSign) {
        SharedPrefManager(applicationContext).zodiacSign = zodiacSign.value()
        SignManager().setZodiacSign(zodiacSign.value())
        supportFragmentManager.popBackStack()
    }

    override fun onEditLanguageClicked() {
        startActivityForResult(Intent(this, LanguagesActivity::class.java), REQUEST_LANGUAGE)
    }

    override fun onEditPhoneClicked() {
        val repository = SettingsActivityRepository(this)
        val code = repository.phoneCode
        val number = repository.phoneNumber
        // Zero means nothing is stored, so it is passed as an empty string. For example, code 7
        // and number 12345 open PhoneActivity with "7" and "12345", while code 0 and number 0 open
        // it blank.
        startActivityForResult(
            PhoneActivity.getStartIntent(this, if (code == 0) "" else code.toString(), if (number == 0L) "" else number.toString()),
            REQUEST_PHONE
        )
    }

    override fun onPinClicked() {
        startActivity(Intent(this, PinSettingsActivity::class.java))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen changes nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // The phone screens store the new number before they finish.
            REQUEST_PHONE -> settingsFragment?.updatePhone(SettingsActivityRepository(this).getSavedPhone())
            REQUEST_LANGUAGE -> settingsFragment?.updateLanguage()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow enabled in onCreate acts like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The request codes only have to differ from each other within this activity.
     */
    private companion object {
        const val TAG_SETTINGS = "settings"
        const val REQUEST_PHONE = 21
        const val REQUEST_LANGUAGE = 22
    }
}
