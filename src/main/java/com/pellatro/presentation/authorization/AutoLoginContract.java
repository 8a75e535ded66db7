/*
 * Pairs a one-call auto-login presenter with a view that hears either that the login finished or
 * why it failed.
 */
package com.pellatro.presentation.authorization;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface AutoLoginContract {
    interface View extends MvpView {
        void onAutoLogin();

        void onAutoLoginError(String error);
    }

    interface Presenter extends MvpPresenter<View> {
        void autoLogin();
    }
}
