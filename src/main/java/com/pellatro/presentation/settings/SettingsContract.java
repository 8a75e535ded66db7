/*
 * Defines how a screen loads app-wide settings from its presenter. It gets the whole settings
 * reply on success, or a message on a refusal or a network failure.
 */
package com.pellatro.presentation.settings;

import com.pellatro.model.settings.SettingsResponse;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface SettingsContract {
    interface View extends MvpView {
        /**
         * App-wide settings from the server: update prompt, captcha key, phone, server time.
         */
        void onGetSettings(SettingsResponse model);

        void onGetSettingsError(String message);
    }

    interface Presenter extends MvpPresenter<View> {
        void getSettings();
    }
}
