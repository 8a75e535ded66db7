/*
 * Defines how the advisor-language screen and its presenter talk. The presenter adds or edits a
 * language from an AdditionalLocale and removes one by its LocaleResponse. The view shows loading
 * around each request, then any error.
 */
package com.pellatro.presentation.locale;

import com.pellatro.model.LocaleResponse;
import com.pellatro.model.history.AdditionalLocale;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface LocaleAdvisorContract {
    interface View extends MvpView {
        void showLoading();

        void hideLoading();

        /**
         * The server refused to add a language the advisor already has.
         */
        void onAlreadyExists();

        void showError(String message);
    }

    interface Presenter extends MvpPresenter<View> {
        void addLocale(AdditionalLocale locale);

        void updateLocale(AdditionalLocale locale);

        void removeLocale(LocaleResponse locale);
    }
}
