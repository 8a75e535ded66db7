/*
 * Pairs the display methods of the settings screen with the presenter events that fill them. The
 * presenter reads the stored settings and drives the view, and the view passes on switch changes
 * and the results of other screens.
 */
package com.pellatro.ui.settings

import androidx.annotation.DrawableRes
import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

/**
 * MVP contract of the user's settings screen: the presenter reads the stored settings and pushes
 * them to the view.
 */
interface SettingsContract {

    interface View : MvpView {
        fun checkSwitchHoroscopeNotifications(checked: Boolean)
        fun checkSwitchPin(checked: Boolean)
        fun hideHoroscopeViews()
        fun showTextLanguage(language: String)
        fun showTextPhoneNumber(number: String)
        fun showZodiacSignText(zodiacSign: String)
        fun showZodiacSignImage(@DrawableRes imageRes: Int)
        fun onError(error: String)
    }

    /**
     * In SettingsPresenter2, each method returns quietly while no view is attached, so the view
     * has to be attached before onCreateView.
     */
    interface Presenter : MvpPresenter<View> {
        fun onCreateView()
        fun onResume()
        fun initPinSwitch()
        fun switchHoroscopeNotificationsClicked(checked: Boolean)
        fun updatePhone(phone: String?)
        fun updateLanguage()
    }
}
