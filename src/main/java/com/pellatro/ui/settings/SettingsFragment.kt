/*
 * Shows the settings screen and wires its controls. The fragment inflates a view binding and
 * builds a SettingsPresenter2 from a SettingsStore and a PinRepository. It then serves as that
 * presenter's view, receiving calls that set switch states and show the language, phone number and
 * zodiac sign. Sign, phone, language and PIN clicks go to the host activity through
 * OnSettingsClickListener, while the notification switch goes to the presenter. The presenter is
 * created in onCreateView, used in onStart and onResume, and detached in onDestroyView before the
 * binding is cleared, so later view calls find no binding and return.
 */
package com.pellatro.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.pellatro.R
import com.pellatro.activity.environment.EnvironmentActivity
import com.pellatro.databinding.FragmentSettingsBinding
import com.pellatro.ui.pin.PinRepository
import com.pellatro.ui.settings.legal.LegalActivity
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.security.EncryptedSharedPreferences

class SettingsFragment : Fragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, SettingsContract.View {

    companion object {
        private val TAG = SettingsFragment::class.java.simpleName
    }

    /**
     * The host context must implement these callbacks; onAttach rejects any other host.
     */
    interface OnSettingsClickListener {
        fun onChooseSignSelected()
        fun onEditLanguageClicked()
        fun onEditPhoneClicked()
        fun onPinClicked()
    }

    private lateinit var presenter: SettingsPresenter2
    private var listener: OnSettingsClickListener? = null
    private var binding: FragmentSettingsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails at attach time with a readable message, instead of
        // clicks being dropped later.
        listener = try {
            context as OnSettingsClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnSettingsClickListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(inflater)
        initPresenter()
        return binding?.root
    }

    override fun onDestroyView() {
        // Detaching first stops the presenter from calling view methods while the binding is being
        // released.
        presenter.detachView()
        binding = null
        super.onDestroyView()
    }

    private fun initPresenter() {
        // The presenter is lateinit and is assigned only here, so onStart, onResume, onDestroyView
        // and the update methods need onCreateView to have run first.
        val binding = binding ?: return

        val settingsStore = SettingsStore(requireContext())
        val pinRepository = PinRepository(requireContext(), EncryptedSharedPreferences.getInstance(requireContext().applicationContext))
        presenter = SettingsPresenter2(SettingsFragment::class.java, settingsStore, pinRepository)
        presenter.attachView(this)
        presenter.onCreateView()

        // Listeners are attached after presenter.onCreateView, so switch states the presenter sets
        // during creation do not fire onCheckedChanged.
        setupListeners()

        // The label shows the string resource, a space, and then the stored user id.
        binding.userId.text = getString(R.string.userId) + " " + SharedPreferenceHelper.getUserId(requireContext())
    }

    private fun setupListeners() {
        val binding = binding ?: return

        binding.buttonZodiacSign.setOnClickListener(this)
        binding.switchHoroscopeNotifications.setOnCheckedChangeListener(this)
        binding.switchPin.setOnCheckedChangeListener(this)
        binding.buttonEditPhone.setOnClickListener(this)
        binding.buttonEditLanguage.setOnClickListener(this)
        binding.layoutPin.setOnClickListener(this)

        // The environment and legal rows start their activities directly rather than going through
        // the host listener.
        binding.buttonEditEnvironment.setOnClickListener {
            startActivity(Intent(requireContext(), EnvironmentActivity::class.java))
        }

        binding.clLegal.setOnClickListener {
            val intent = Intent(requireContext(), LegalActivity::class.java)
            requireContext().startActivity(intent)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_zodiac_sign -> listener?.onChooseSignSelected()
            R.id.button_edit_phone -> listener?.onEditPhoneClicked()
            R.id.button_edit_language -> listener?.onEditLanguageClicked()
            R.id.layout_pin -> listener?.onPinClicked()
        }
    }

    /**
     * Only the notification switch is handled here. switchPin also uses this listener, but its
     * changes, including those made by checkSwitchPin, match no branch and do nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.switch_horoscope_notifications -> presenter.switchHoroscopeNotificationsClicked(isChecked)
        }
    }

    override fun onResume() {
        presenter.onResume()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The PIN switch is re-read from the presenter on every start, not only when the view is
        // created.
        presenter.initPinSwitch()
    }

    override fun checkSwitchHoroscopeNotifications(checked: Boolean) {
        binding?.switchHoroscopeNotifications?.isChecked = checked
    }

    override fun checkSwitchPin(checked: Boolean) {
        binding?.switchPin?.isChecked = checked
    }

    /**
     * Hide notifications, zodiac sign buttons
     */
    override fun hideHoroscopeViews() {
        val binding = binding ?: return
        binding.buttonZodiacSign.visibility = View.GONE
        binding.layoutHoroscopeNotification.visibility = View.GONE
    }

    override fun showTextLanguage(language: String) {
        val textLanguage = binding?.textLanguage ?: return
        var lang = language
        // Only the first character is upper-cased, so "english" becomes "English"; an empty string
        // skips the transform.
        if (lang.isNotEmpty()) {
            lang = lang.replaceFirstChar { it.uppercaseChar() }
        }
        textLanguage.text = lang
    }

    override fun showTextPhoneNumber(number: String) {
        val textPhoneNumber = binding?.textPhoneNumber ?: return
        textPhoneNumber.text = number
    }

    override fun showZodiacSignText(zodiacSign: String) {
        val textZodiacSign = binding?.textZodiacSign ?: return
        textZodiacSign.text = zodiacSign
    }

    override fun showZodiacSignImage(@DrawableRes imageRes: Int) {
        binding?.imageSign?.setImageResource(imageRes)
    }

    override fun onError(error: String) {
        StringBuilder().append("SETTINGS error: ").append(error)
    }

    /**
     * Forwards a phone value, which may be null, to the presenter; this works only after the view
     * has been created.
     */
    fun updatePhone(phone: String?) {
        presenter.updatePhone(phone)
    }

    fun updateLanguage() {
        presenter.updateLanguage()
    }
}
