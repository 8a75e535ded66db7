/*
 * Defines how a screen asks its presenter for the list of selectable languages and gets back
 * either that list or an error message.
 */
package com.pellatro.presentation.locale;

import com.pellatro.model.LocaleResponse;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

public interface LocaleContract {
    interface View extends MvpView {
        void onLocalesSuccess(List<LocaleResponse> response);

        void onLocalesError(String message);
    }

    interface Presenter extends MvpPresenter<View> {
        void getLocales();
    }
}
