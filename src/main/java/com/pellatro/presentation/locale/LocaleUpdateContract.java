/*
 * Defines how a screen asks its presenter to report the app's language to the server and gets back
 * that same language with a success flag.
 */
package com.pellatro.presentation.locale;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface LocaleUpdateContract {
    interface View extends MvpView {
        /**
         * updated tells whether the server took the new language.
         */
        void onLocaleUpdate(String locale, boolean updated);
    }

    interface Presenter extends MvpPresenter<View> {
        void updateLocale(String locale);
    }
}
