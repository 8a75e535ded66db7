/*
 * Reads everything from SettingsStore when the view is created and refreshes the sign on resume.
 * The horoscope-push switch is the only value written back, first to the store and then to the
 * server through PushManager. The PIN switch mirrors PinRepository.hasPin.
 */
package com.pellatro.ui.settings

import com.pellatro.presentation.base.BasePresenter
import com.pellatro.presentation.push.PushManager
import com.pellatro.ui.pin.PinRepository
import com.pellatro.util.TextFormatter

/**
 * Presenter of [SettingsFragment]: shows the stored settings and saves the horoscope-push switch
 * (locally and on the server).
 */
class SettingsPresenter2(
    tag: Any?,
    private val store: SettingsStore,
    private val pinRepository: PinRepository
) : BasePresenter<SettingsContract.View>(), SettingsContract.Presenter {

    init {
        requestTag = tag
    }

    override fun onCreateView() {
        val view = view ?: return
        // Horoscope views are only ever hidden here, never shown again.
        if (store.horoscopesHidden) view.hideHoroscopeViews()
        view.checkSwitchHoroscopeNotifications(store.horoscopePushesEnabled)
        showZodiacSign()
        view.showTextLanguage(store.displayLanguage)
        view.showTextPhoneNumber(store.phone)
    }

    /** The sign may have been picked on another screen meanwhile. */
    override fun onResume() {
        showZodiacSign()
    }

    override fun initPinSwitch() {
        view?.checkSwitchPin(pinRepository.hasPin())
    }

    override fun switchHoroscopeNotificationsClicked(checked: Boolean) {
        // An unchanged value returns early, so checking the switch from onCreateView, if that
        // reaches here, sends nothing to the server.
        if (store.horoscopePushesEnabled == checked) return
        store.horoscopePushesEnabled = checked
        PushManager().sendPushSettings(checked)
    }

    /** A null phone shows the stored one. */
    override fun updatePhone(phone: String?) {
        view?.showTextPhoneNumber(phone ?: store.phone)
    }

    override fun updateLanguage() {
        view?.showTextLanguage(store.displayLanguage)
    }

    private fun showZodiacSign() {
        val view = view ?: return
        val sign = store.zodiacSign
        // Without a sign the text is emptied and the image is left as it was.
        view.showZodiacSignText(sign?.let { TextFormatter.capitalizeFirst(it.name) }.orEmpty())
        if (sign != null) view.showZodiacSignImage(sign.image)
    }
}
