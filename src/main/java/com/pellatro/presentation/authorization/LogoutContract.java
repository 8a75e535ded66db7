/*
 * Pairs a logout presenter with a view that learns only that the account has been removed; there
 * is no error callback.
 */
package com.pellatro.presentation.authorization;

import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

public interface LogoutContract {
    interface View extends MvpView {
        /**
         * The account is gone from this device; the screen decides what comes next.
         */
        void onLogout();
    }

    interface Presenter extends MvpPresenter<View> {
        void logout();
    }
}
